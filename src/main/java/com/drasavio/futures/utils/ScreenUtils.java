package com.drasavio.futures.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

/**
 * Screen size and the app's dark mode.
 */
public class ScreenUtils {
    /**
     * Window brightness used while dark mode is on (0 is darkest, 1 brightest).
     */
    private static final float DARK_BRIGHTNESS = 0.2f;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Stores the choice as "isDark" in the "config" preferences, where the settings pages read it
     * back, and dims the activity's window while dark mode is on. Turning it off gives the window
     * back the system brightness.
     */
    public static void setDarkMode(Activity activity, boolean isDark) {
        activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isDark", isDark)
                .apply();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = isDark ? DARK_BRIGHTNESS
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }
}
