// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The area choice. Its construct sends p.area, the user and the page data: the list of cities
 * (data.arealist, the top areas of data.json's area tree, each with its groups of areas: one group
 * per second-level area that has areas below it, one group under the city's own name for the
 * second-level areas without), and data.stick, the user's recent areas, when there are any.
 * submit {area, nextaction} stores an area of the tree in the user's setting, keeps it first among
 * the recent ones and answers the next command ("back": close the page, the page below reloads).
 */
public class User_area implements Unit {
    private static final int RECENT = 6;

    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
        } else if (request.isConstruct()) {
            JSONArray tree = request.server.data.getJSONObject("area").getJSONArray("area");
            reply.dp("p.area", request.server.data.get("area"));
            Pool.user(request, reply);
            JSONObject unit = request.server.data.getJSONObject("units").getJSONObject("user_area").clone();
            JSONObject data = unit.getJSONObject("data").clone();
            data.put("arealist", cities(tree));
            JSONArray recent = request.user.getJSONArray("recent_area");
            if (recent != null && !recent.isEmpty()) {
                JSONArray areas = new JSONArray();
                for (Object key : recent) {
                    areas.add(entry(find(tree, (String) key)));
                }
                JSONObject stick = new JSONObject();
                stick.put("key", "recent");
                stick.put("label", "最近");
                stick.put("groups", groups(null, areas));
                data.put("stick", stick);
            }
            unit.put("data", data);
            reply.dp("u.user_area", unit);
        } else if ("submit".equals(request.action)) {
            String key = request.body.getString("area");
            JSONArray tree = request.server.data.getJSONObject("area").getJSONArray("area");
            if (key == null || find(tree, key) == null) {
                reply.fail("请选择地区");
                return;
            }
            request.user.getJSONObject("setting").put("area", key);
            JSONArray recent = request.user.getJSONArray("recent_area");
            if (recent == null) {
                recent = new JSONArray();
                request.user.put("recent_area", recent);
            }
            recent.remove(key);
            recent.add(0, key);
            while (recent.size() > RECENT) {
                recent.remove(RECENT);
            }
            Pool.user(request, reply);
            JSONObject d = new JSONObject();
            d.put("cmd_next", "home".equals(request.body.getString("nextaction"))
                    ? Reply.openUnit("home") : User_subject.close("reload"));
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    private static JSONArray cities(JSONArray tree) {
        JSONArray cities = new JSONArray();
        for (int i = 0; i < tree.size(); i++) {
            JSONObject top = tree.getJSONObject(i);
            JSONObject city = entry(top);
            JSONArray groups = new JSONArray();
            JSONArray leaves = new JSONArray();
            for (Object o : top.getJSONArray("child")) {
                JSONObject second = (JSONObject) o;
                JSONArray below = second.getJSONArray("child");
                if (below == null || below.isEmpty()) {
                    leaves.add(entry(second));
                } else {
                    JSONArray areas = new JSONArray();
                    for (Object third : below) {
                        areas.add(entry((JSONObject) third));
                    }
                    groups.addAll(groups(second.getString("label"), areas));
                }
            }
            if (!leaves.isEmpty()) {
                groups.addAll(0, groups(top.getString("label"), leaves));
            }
            city.put("groups", groups);
            cities.add(city);
        }
        return cities;
    }

    private static JSONArray groups(String label, JSONArray areas) {
        JSONObject group = new JSONObject();
        group.put("label", label);
        group.put("areas", areas);
        JSONArray groups = new JSONArray();
        groups.add(group);
        return groups;
    }

    /** An area as the page lists it: key, label and the names that a located address holds. */
    private static JSONObject entry(JSONObject area) {
        JSONObject entry = new JSONObject();
        for (String field : new String[]{"key", "label", "andkey", "ioskey"}) {
            entry.put(field, area.get(field));
        }
        return entry;
    }

    private static JSONObject find(JSONArray areas, String key) {
        for (int i = 0; areas != null && i < areas.size(); i++) {
            JSONObject area = areas.getJSONObject(i);
            if (key.equals(area.getString("key"))) {
                return area;
            }
            JSONObject below = find(area.getJSONArray("child"), key);
            if (below != null) {
                return below;
            }
        }
        return null;
    }
}
