package com.drasavio.futures.utils;

import android.app.Activity;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Passive commands: commands that the server leaves in the data pool (p.passivecmd, a list of
 * {cmdType, param}) for the app to run once the main page shows.
 */
public class PassiveCmdUtil {
    private static final PassiveCmdUtil INSTANCE = new PassiveCmdUtil();
    private final List<JSONObject> pending = new ArrayList<>();

    public static PassiveCmdUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the pool's passive commands into the pending list and clears them from the pool.
     */
    public synchronized void checkPassivecmd() {
        JSONArray cmds = Pdu.dp.getJsonArray("p.passivecmd");
        if (cmds == null || cmds.isEmpty()) {
            return;
        }
        for (int i = 0; i < cmds.size(); i++) {
            pending.add(cmds.getJSONObject(i));
        }
        Pdu.dp.set("p.passivecmd", null);
    }

    /**
     * Runs the pending commands on the page, once each.
     */
    public void run(Activity activity) {
        checkPassivecmd();
        List<JSONObject> cmds;
        synchronized (this) {
            cmds = new ArrayList<>(pending);
            pending.clear();
        }
        for (JSONObject cmd : cmds) {
            Pdu.cmd.run(activity, cmd.getString("cmdType"), JsonUtil.getJsonData(cmd, "param"));
        }
    }
}
