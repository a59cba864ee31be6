/*
 * Finds where the user's saved area sits in the area tree from the "p.area" config and returns the
 * path leading to it. getCurAreaGroup parses the tree and hands its top-level list to
 * setAreaGroup, a depth-first search that keeps the current chain of ancestors in a shared stack
 * list and, on a key match, appends that chain plus the matched node to the result. A found path
 * starts with a fixed root entry keyed "0"; the result is empty when the config parses to null or
 * has no top-level areas.
 */
package com.drasavio.futures.pdu.utils;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tool {
    public static List<AreaGroup> getCurAreaGroup() {
        List<AreaGroup> curgroup = new ArrayList<>();
        String curarea = Pdu.dp.get("p.user.setting.area");
        Map map = JsonUtil.toJSONObject(Pdu.dp.get("p.area"), Map.class);
        if (map != null) {
            JSONArray arealist = (JSONArray) map.get("area");
            if (arealist.size() > 0) {
                List<AreaGroup> areaTag = new ArrayList<>();
                setAreaGroup(arealist, curgroup, curarea, areaTag, 0);
            }
        }
        return curgroup;
    }

    /**
     * count is the depth, 0 at the top level. With curarea "1101" and a top-level node "11" whose
     * child list holds "1101", the result is the root entry, then ("11", its label), then ("1101",
     * its label).
     */
    private static void setAreaGroup(JSONArray arealist, List<AreaGroup> curgroup, String curarea, List<AreaGroup> areaTag, int count) {
        for (int i = 0; i < arealist.size(); i++) {
            // At the top level the ancestor stack is reset before each node, so it holds only the
            // root entry before any descent.
            if (count == 0) {
                areaTag.clear();
                areaTag.add(new AreaGroup("0", "全国"));
            }
            JSONObject area = arealist.getJSONObject(i);
            String key = area.getString("key");
            String label = area.getString("label");
            if (curarea.equals(key)) {
                if (areaTag.size() > 0) {
                    for (AreaGroup areaGroup : areaTag) {
                        curgroup.add(areaGroup);
                    }
                }
                curgroup.add(new AreaGroup(key, label));
                // break ends only this level's loop; callers at shallower depths keep scanning
                // their remaining siblings.
                break;
            }
            JSONArray child = area.getJSONArray("child");
            if (child.size() > 0) {
                // Push before descending and pop afterwards, so the stack again holds only this
                // node's ancestors for the next sibling.
                areaTag.add(new AreaGroup(key, label));
                setAreaGroup(child, curgroup, curarea, areaTag, count + 1);
                areaTag.remove(areaTag.size() - 1);
            }
        }
    }

    public static class AreaGroup {
        private String key;
        private String label;

        public AreaGroup(String key, String label) {
            this.key = key;
            this.label = label;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
