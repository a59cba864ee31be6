// Stand-in for Tencent Bugly's upgrade service (com.tencent.bugly.beta): only the members this app
// calls. There is no upgrade service here, so a check finds no new version.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade() {
    }
}
