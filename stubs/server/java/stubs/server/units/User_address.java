// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Shop;
import stubs.server.Unit;

/**
 * The delivery addresses: the construct sends the page data and the user's addresses
 * (p.user.address); submit {type 1 add | 2 edit, data {id, consignee, phone, text, address, code,
 * default}} checks the required fields, keeps the address (one default at most; the first one is
 * the default) and answers it with the new list.
 */
public class User_address implements Unit {
    private static final String[][] REQUIRED = {{"consignee", "请填写收货人"}, {"phone", "请填写手机号码"},
            {"text", "请选择所在地区"}, {"address", "请填写详细地址"}};

    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        if (request.isConstruct()) {
            Pool.unit(request, reply);
            reply.dp("p.user.address", Shop.addresses(request.user));
        } else if ("submit".equals(request.action)) {
            submit(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    private void submit(Request request, Reply reply) {
        JSONObject data = request.body.getJSONObject("data");
        if (data == null) {
            reply.fail(REQUIRED[0][1]);
            return;
        }
        for (String[] field : REQUIRED) {
            String value = data.getString(field[0]);
            if (value == null || value.trim().isEmpty()) {
                reply.fail(field[1]);
                return;
            }
        }
        JSONArray list = Shop.addresses(request.user);
        JSONObject address = new JSONObject();
        for (String key : new String[]{"consignee", "phone", "text", "address", "code"}) {
            address.put(key, data.getString(key) == null ? "" : data.getString(key).trim());
        }
        int index = -1;
        if (request.body.getIntValue("type") == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (list.getJSONObject(i).getString("id").equals(data.getString("id"))) {
                    index = i;
                }
            }
            if (index < 0) {
                reply.fail("地址不存在");
                return;
            }
            address.put("id", data.getString("id"));
        } else {
            int next = 1;
            for (int i = 0; i < list.size(); i++) {
                next = Math.max(next, Integer.parseInt(list.getJSONObject(i).getString("id")) + 1);
            }
            address.put("id", String.valueOf(next));
        }
        boolean isDefault = data.getIntValue("default") == 1 || list.isEmpty() || (list.size() == 1 && index == 0);
        if (isDefault) {
            for (int i = 0; i < list.size(); i++) {
                list.getJSONObject(i).put("default", 0);
            }
        }
        address.put("default", isDefault ? 1 : (index >= 0 ? list.getJSONObject(index).getIntValue("default") : 0));
        if (index >= 0) {
            list.set(index, address);
        } else {
            list.add(address);
        }
        reply.dp("p.user.address", list);
        JSONObject d = new JSONObject();
        d.put("address", address);
        reply.ok(d);
    }
}
