/*
 * Shows a list of region labels and moves down the tree one level per tap. Each tap records the
 * label at the current depth, then either shows that node's children or closes the dialog and
 * reports the picks. level holds the array now on screen, so a tap position maps back to its node,
 * and depth counts the levels already passed. The first level is filled in onCreate, so the list
 * exists only once the dialog is shown.
 */
package com.drasavio.futures.units.user_address.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region in three steps, province, city and town, from a tree
 * [{"key", "label", "child": [...]}]; the town's pick goes to the listener.
 */
public class AddressSelectorDialog extends Dialog {
    private final JSONArray region;
    private final OnAddressSelectedListener listener;
    private final String[] picked = new String[3];
    private JSONArray level;
    private int depth;
    private TextView tvPicked;
    private ArrayAdapter<String> adapter;

    public AddressSelectorDialog(Context context, JSONArray region, OnAddressSelectedListener listener) {
        super(context, R.style.AlertDialogStyle);
        // A null tree becomes an empty array, so show loops over nothing and the list starts empty
        // instead of failing.
        this.region = region == null ? new JSONArray() : region;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_selector);
        tvPicked = (TextView) findViewById(R.id.tv_picked);
        tvPicked.setTextColor(Style.themeA1);
        ListView lvRegion = (ListView) findViewById(R.id.lv_region);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_region, R.id.tv_region_name, new ArrayList<String>());
        lvRegion.setAdapter(adapter);
        lvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        show(region);
    }

    private void show(JSONArray areas) {
        level = areas;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            labels.add(areas.getJSONObject(i).getString("label"));
        }
        adapter.clear();
        adapter.addAll(labels);
        StringBuilder text = new StringBuilder();
        // The header lists only the levels already passed: after a province is picked at depth 0,
        // depth becomes 1, so only picked[0] appears above the city list.
        for (int i = 0; i < depth; i++) {
            text.append(picked[i]).append(' ');
        }
        tvPicked.setText(text.toString().trim());
    }

    private void pick(int position) {
        JSONObject area = level.getJSONObject(position);
        picked[depth] = area.getString("label");
        JSONArray child = area.getJSONArray("child");
        // Descent stops at depth 2 even when the town has children, and it stops early at a node
        // whose child is missing or empty, so a two-level branch reports right after the city
        // pick.
        if (depth < 2 && child != null && child.size() > 0) {
            depth++;
            show(child);
        } else {
            dismiss();
            // The key is the key of the last node picked, which is a city when the branch ended
            // early; in that case picked[2] is still null and is sent as an empty string.
            listener.onAddressSelected(picked[0], picked[1], picked[2] == null ? "" : picked[2], area.getString("key"));
        }
    }
}
