// Stand-in for Tencent Bugly (com.tencent.bugly), a remote crash-report and upgrade service:
// only the members this app calls. The served AAR can't load under Robolectric (its classes fail
// bytecode verification), and there is no service to report to here.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
