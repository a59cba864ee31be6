package cn.net.liantigou.pdu;

import android.content.Context;

import java.io.File;

/**
 * The framework's entry: the data pool {@link #dp} and the command runner {@link #cmd}.
 */
public class Pdu {
    public static DataPool dp = new DataPool(null);
    public static Command cmd = new Command();

    /**
     * Loads the data pool that the app's files keep, so that it survives a restart.
     */
    public static void init(Context context) {
        dp = new DataPool(new File(context.getFilesDir(), "pdu_dp.json"));
    }
}
