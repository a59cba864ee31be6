/*
 * Copies text to the system clipboard through the activity's text-only
 * android.text.ClipboardManager, then confirms with a toast via Alert.
 */
package com.drasavio.futures.pdu.widget;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;

public class Paste {
    private Activity activity;

    public Paste(Activity activity) {
        this.activity = activity;
    }

    public void open(final String text) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        Alert.open("复制成功!");
    }
}
