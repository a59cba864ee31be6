package com.drasavio.futures.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.SkbApp;

/**
 * The shopping cart, kept on the phone (SharedPreferences "shoppingcart") so that it survives a
 * restart: a list of {"no": product number, "count": quantity}, in the order products were added.
 */
public class ShoppingcartUtil {
    private static final String FILE = "shoppingcart";
    private static final String KEY = "items";
    private static final ShoppingcartUtil INSTANCE = new ShoppingcartUtil();

    public static ShoppingcartUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferencesHelper store() {
        return new SharedPreferencesHelper(SkbApp.getmContext(), FILE);
    }

    /**
     * The cart's entries [{"no", "count"}].
     */
    public synchronized JSONArray getitems() {
        JSONArray items = JsonUtil.toJSONArray((String) store().getSharedPreference(KEY, "[]"));
        return items == null ? new JSONArray() : items;
    }

    private void save(JSONArray items) {
        store().put(KEY, items.toJSONString());
    }

    private static JSONObject find(JSONArray items, String no) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getString("no").equals(no)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * One more of the product; gives the cart's total count.
     */
    public synchronized int add(String no) {
        JSONArray items = getitems();
        JSONObject item = find(items, no);
        if (item == null) {
            item = new JSONObject();
            item.put("no", no);
            item.put("count", 1);
            items.add(item);
        } else {
            item.put("count", item.getIntValue("count") + 1);
        }
        save(items);
        return gettotalcount();
    }

    /**
     * Takes the product out of the cart; gives the cart's total count.
     */
    public synchronized int delete(String no) {
        JSONArray items = getitems();
        JSONObject item = find(items, no);
        if (item != null) {
            items.remove(item);
            save(items);
        }
        return gettotalcount();
    }

    /**
     * Sets the product's quantity (it must be in the cart).
     */
    public synchronized void setcount(String no, int count) {
        JSONArray items = getitems();
        JSONObject item = find(items, no);
        if (item != null) {
            item.put("count", count);
            save(items);
        }
    }

    /**
     * The product's quantity in the cart, 0 when it is not there.
     */
    public synchronized int getitemcount(String no) {
        JSONObject item = find(getitems(), no);
        return item == null ? 0 : item.getIntValue("count");
    }

    /**
     * The sum of the quantities.
     */
    public synchronized int gettotalcount() {
        JSONArray items = getitems();
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.getJSONObject(i).getIntValue("count");
        }
        return total;
    }
}
