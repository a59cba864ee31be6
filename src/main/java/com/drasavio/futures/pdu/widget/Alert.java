/*
 * Shows a short toast through the application context, reusing one shared Toast so each call
 * replaces the text on screen rather than queuing another toast.
 */
package com.drasavio.futures.pdu.widget;

import android.widget.Toast;

import com.drasavio.futures.SkbApp;

/**
 * 吐司
 */
public class Alert {
    private static Toast toast;

    public static void open(String text) {
        open(text, "");
    }

    /**
     * @param text     提示文本
     * @param position 位置
     */
    public static void open(String text, String position) {
        if (toast == null) {
            toast = Toast.makeText(SkbApp.getmContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
