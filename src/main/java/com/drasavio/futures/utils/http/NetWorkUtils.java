/*
 * Reports whether the system has an active network. The result is true exactly when
 * ConnectivityManager returns a non-null NetworkInfo, and that info's connection state is not
 * read.
 */
package com.drasavio.futures.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    /**
     * 判断当前是否有可用的网络连接
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        if (networkinfo != null){
            return true;
        }else{
            return false;
        }
    }

}
