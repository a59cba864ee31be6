/*
 * Shows a two-button ConfirmDialog described by a JSON array of button objects and runs the chosen
 * button's command. Entry 0 supplies the negative button and entry 1 the positive one; each may
 * carry a label, a colour and a "cmd_click" object whose "cmdType" and "param" are passed to
 * Pdu.cmd.run along with the activity.
 */
package com.drasavio.futures.pdu.widget;

import android.app.Activity;
import android.app.Dialog;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.dialog.ConfirmDialog;

public class Confirm {
    public static void open(final Activity activity,
                            String title,
                            String des,
                            String buttons) {
        // For example
        // [{"label":"Cancel","color":"#999999"},{"label":"OK","cmd_click":{"cmdType":"t","param":"p"}}]
        // gives a Cancel button that runs no command and an OK button that runs t with p.
        final JSONArray btnsJsonArray = JsonUtil.toJSONArray(buttons);
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, R.style.AlertDialogStyle, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // confirm selects entry 1, otherwise entry 0; a missing entry or a missing
                // cmd_click ends the handler without running anything.
                if (confirm) {
                    JSONObject jsonObject = btnsJsonArray.getJSONObject(1);
                    if (jsonObject == null) {
                        return;
                    }
                    JSONObject cmdObject = jsonObject.getJSONObject("cmd_click");
                    if (cmdObject == null) return;

                    String cmd_type = JsonUtil.getJsonData(cmdObject, "cmdType");
                    String param = JsonUtil.getJsonData(cmdObject, "param");

                    Pdu.cmd.run(activity, cmd_type, param);

                } else {
                    JSONObject jsonObject = btnsJsonArray.getJSONObject(0);
                    if (jsonObject == null) return;

                    JSONObject cmdObject = jsonObject.getJSONObject("cmd_click");
                    if (cmdObject == null) return;

                    String cmd_type = JsonUtil.getJsonData(cmdObject, "cmdType");
                    String param = JsonUtil.getJsonData(cmdObject, "param");

                    Pdu.cmd.run(activity, cmd_type, param);
                }

            }
        });
        confirmDialog.setDesc(des);
        confirmDialog.setTitle(title);
        confirmDialog.setNegativeButton(btnsJsonArray.getJSONObject(0).getString("label"));
        confirmDialog.setNegColor(btnsJsonArray.getJSONObject(0).getString("color"));
        // The positive button is labelled and coloured only when the array has exactly two
        // entries.
        if (btnsJsonArray.size() == 2) {
            confirmDialog.setPositiveButton(btnsJsonArray.getJSONObject(1).getString("label"));
            confirmDialog.setPosColor(btnsJsonArray.getJSONObject(1).getString("color"));
        }
        confirmDialog.show();

    }
}
