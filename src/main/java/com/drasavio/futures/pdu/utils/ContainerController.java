/*
 * Routes a BaseUnit page into a named container screen. open asks AtyManager for the live
 * container activity registered under the mode name, then either swaps the unit into it or
 * launches the target class with the unit and the container's config string in the intent extras.
 * The unit's rootstack and animat flags then decide whether other activities are finished and
 * whether the transition animates.
 */
package com.drasavio.futures.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.utils.LogUtil;

public class ContainerController {
    /**
     * 打开容器中的Unit
     *
     * @param modeName  容器名
     * @param targetClz 目标容器Activity类
     * @param unit      目标页面
     */
    public static void open(final Activity callerActivity, final String modeName, final BaseUnit unit, final Class<?> targetClz) {
        Activity ba = AtyManager.getInstance().getContainerActivity(modeName);

        // A missing container, or one that is not a BaseContainerUnitActivity and so cannot take a
        // fragment swap, gets a fresh activity.
        if (ba == null || !(ba instanceof BaseContainerUnitActivity)) {
            startAct(callerActivity, modeName, unit, targetClz);
        } else {
            LogUtil.d(modeName + "容器不为空,激活");
            final BaseContainerUnitActivity containerUnitActivity = (BaseContainerUnitActivity) ba;
            // Reuse happens only when the caller is itself of the container's class; a container
            // opened from any other screen is launched again.
            if (callerActivity.getClass().equals(containerUnitActivity.getClass())) {
                containerUnitActivity.changeFragment(unit);
            } else {
                startAct(callerActivity, modeName, unit, targetClz);
            }

        }
    }

    /**
     * Any exception from the lookup leaves the result as the empty string.
     */
    private static String getContainerConfig(String containerName) {
        String containerConfig = "";
        try {
            containerConfig = Pdu.dp.get("c.container." + containerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return containerConfig;
    }

    /**
     * The request code is always 1, so onActivityResult sees the same code for every container
     * launch.
     */
    private static void startAct(final Activity callerActivity, final String modeName, final BaseUnit unit, final Class<?> targetClz) {
        LogUtil.d(modeName + "容器为空,创建");
        Intent intent = new Intent(callerActivity, targetClz);
        Bundle bundle = new Bundle();
        bundle.putParcelable("unit", unit);
        bundle.putString("container_config", ContainerController.getContainerConfig(modeName));
        intent.putExtras(bundle);
        callerActivity.startActivityForResult(intent, 1);
        // Runs after the launch has been requested, so the new container is already starting when
        // the other activities are finished.
        if (unit.rootstack) {
            AtyManager.getInstance().finishAllActivity();
        }
        // overridePendingTransition has to follow the start call directly; (0, 0) removes both the
        // enter and exit animations.
        if (!unit.animat) {
            callerActivity.overridePendingTransition(0, 0);
        }
    }
}
