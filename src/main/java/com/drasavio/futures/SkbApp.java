/*
 * Sets up the app process: it installs MultiDex before anything else runs, then fills static
 * fields in onCreate so any code can reach the app context, a main-thread handler and a shared
 * Style.
 */
package com.drasavio.futures;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.pdu.utils.Style;

public class SkbApp extends MultiDexApplication {

    private static Context mContext;
    public static int area3_lastPosition=-1;
    public static Handler mainHandler;
    public static Style style;
    public static String imageDownPath;

    public static Context getmContext() {
        return mContext;
    }

// 解决65536方法数限制
protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
}

    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Created inside onCreate, which runs on the main thread, so this handler is tied to the
        // main looper.
        mainHandler = new Handler();
        Pdu.init(this);
        style = Style.getInstance();
    }

}
