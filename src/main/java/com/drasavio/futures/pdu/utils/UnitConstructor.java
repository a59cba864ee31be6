package com.drasavio.futures.pdu.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.drasavio.futures.pdu.widget.Loading;
import com.drasavio.futures.utils.JsonUtil;

/**
 * Builds a unit's data for its page or fragment. The data is the pool's node u.&lt;unitKey&gt;,
 * which a server construct (an Api request with the action "" and the constructParam as body)
 * refreshes. An "Async" unit gets the pool's node first when there is one, then the server's;
 * a "Sync" one waits for the server's, with loading shown, unless it is built "Local" from a pool
 * that has its data. The server's answer comes with flag true and its text.
 */
public class UnitConstructor {
    public static final String LOCAL = "Local";
    public static final String SERVER = "Server";

    public interface Target {
        void onConstructUnitData(String unitData, boolean fromServer, String content);

        void failInfo(String msg);
    }

    public static void construct(final Activity activity, final BaseUnit unit, String mode,
                                 final Loading loading, final Target target) {
        if (unit == null) {
            return;
        }
        final String path = "u." + unit.unitKey;
        String local = Pdu.dp.get(path);
        boolean sync = !"Async".equals(unit.constructMode);
        boolean hasLocal = !TextUtils.isEmpty(local);
        if (hasLocal && (LOCAL.equals(mode) || !sync)) {
            target.onConstructUnitData(withPack(local, unit), false, "");
            if (LOCAL.equals(mode) && sync) {
                return;
            }
        } else if (sync && loading != null) {
            loading.start();
        }
        new Api(unit.unitKey, "", unit.constructParam, new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                if (loading != null && loading.isShow()) {
                    loading.finish();
                }
                target.onConstructUnitData(withPack(Pdu.dp.get(path), unit), flag, content);
            }

            @Override
            public void onError(String msg) {
                if (loading != null && loading.isShow()) {
                    loading.finish();
                }
                target.failInfo(msg);
            }
        }, activity).request();
    }

    /**
     * The unit data with the unit's update pack (unitDataUpdatdPack, [{"k": "data.x", "v": ...}]
     * that the opening command handed on) set over it.
     */
    static String withPack(String data, BaseUnit unit) {
        JSONArray pack = JsonUtil.toJSONArray(unit.unitDataUpdatdPack);
        for (int i = 0; pack != null && i < pack.size(); i++) {
            data = Pdu.dp.updateNode(data, pack.getJSONObject(i).getString("k"), pack.getJSONObject(i).get("v"));
        }
        return data;
    }
}
