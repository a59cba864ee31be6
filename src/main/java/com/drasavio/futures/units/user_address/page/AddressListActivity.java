/*
 * Lists the user's addresses and lets the page below pick one. initData makes constructParam
 * non-null, so later lookups need no null checks. onConstructUnitData stores the list, edit and
 * command config in fields and only then calls showList, because the view holders and the empty
 * view read those fields. The adapter is made once and refilled from the pool on each showList,
 * including every reload.
 */
package com.drasavio.futures.units.user_address.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.AddressBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_address.viewholder.AddressViewHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.StateButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

/**
 * 收货地址列表. The user's addresses (p.user.address); in "select" mode (constructParam.action)
 * a tapped address goes back to the page below through data.list.cmd_select, with the address as
 * the command's action. A row's edit icon and the add button open AddressEditActivity; the list
 * is built again from the pool when it comes back.
 */
public class AddressListActivity extends BaseActivity {

    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.erv_address)
    EasyRecyclerView ervAddress;
    @BindView(R.id.btn_add)
    StateButton btnAdd;

    /**
     * Never null after initData. Holds action, and the consignee, phone and address used to mark
     * the current row.
     */
    private JSONObject constructParam;
    /**
     * Raw JSON of the list and edit nodes, passed on to each AddressViewHolder and to
     * AddressEditActivity.
     */
    private String listCfg;
    private String editData;
    private String noitem;
    private String backCmdType;
    private String backParam;
    private String selectCmdType;
    private String selectParam;
    private RecyclerArrayAdapter<AddressBean> adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        constructParam = JsonUtil.toJSONObject(unit.constructParam);
        if (constructParam == null) {
            constructParam = new JSONObject();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.black1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        btnAdd.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnAdd.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        ervAddress.setLayoutManager(new LinearLayoutManager(this));
        // Puts a gray5 divider 10 dp high between rows; the two zeros are the divider's left and
        // right padding.
        ervAddress.addItemDecoration(new DividerDecoration(Style.gray5, DensityUtil.dp2px(this, 10f), 0, 0));
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        JSONObject object = JsonUtil.toJSONObject(unitData);
        if (object == null) {
            // Without unit data nothing is shown, and the back, select and edit fields stay null.
            return;
        }
        tvTopbarTitle.setText(JsonUtil.getJsonData(object, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(object, "data.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        backCmdType = JsonUtil.getJsonData(object, "data.topbar.btn_left.cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(object, "data.topbar.btn_left.cmd_click.param");
        listCfg = JsonUtil.getJsonData(object, "data.list");
        noitem = JsonUtil.getJsonData(object, "data.list.noitem");
        selectCmdType = JsonUtil.getJsonData(object, "data.list.cmd_select.cmdType");
        selectParam = JsonUtil.getJsonData(object, "data.list.cmd_select.param");
        editData = JsonUtil.getJsonData(object, "data.edit");
        btnAdd.setText(JsonUtil.getJsonData(object, "data.btn_add.label"));
        showList();
    }

    /**
     * The addresses of the pool; in select mode the one the page below shows is marked.
     */
    private void showList() {
        List<AddressBean> list = JsonUtil.toJSONArray(Pdu.dp.get("p.user.address"), AddressBean.class);
        // The adapter, its click handler and the empty view are set up once; later calls only
        // refill the rows.
        if (adapter == null) {
            adapter = new RecyclerArrayAdapter<AddressBean>(this) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new AddressViewHolder(parent, listCfg, editData);
                }
            };
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    select(adapter.getItem(position));
                }
            });
            ervAddress.setEmptyView(CommonUtil.getEmptyView(noitem));
            ervAddress.setAdapter(adapter);
        }
        // Cleared first, so a reload replaces the rows instead of appending to them.
        adapter.clear();
        if (list != null && list.size() > 0) {
            for (AddressBean bean : list) {
                // A row is marked only when consignee, phone and address all equal the
                // constructParam values. With none of those keys, getString gives null and no row
                // is marked.
                bean.select = bean.consignee.equals(constructParam.getString("consignee"))
                        && bean.phone.equals(constructParam.getString("phone"))
                        && bean.address.equals(constructParam.getString("address"));
            }
            adapter.addAll(list);
        } else {
            ervAddress.showEmpty();
        }
    }

    /**
     * Outside select mode a tap does nothing.
     */
    private void select(AddressBean bean) {
        // Example: with constructParam {"action":"select"}, the tapped address, serialized to
        // JSON, becomes the action of data.list.cmd_select.param.
        if ("select".equals(constructParam.getString("action"))) {
            String param = Pdu.dp.updateNode(selectParam, "action", JSON.toJSONString(bean));
            Pdu.cmd.run(this, selectCmdType, param);
        }
    }

    @Override
    public void reload(String action) {
        showList();
    }

    @OnClick({R.id.ll_topbar_left, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_left:
                // The left button and the back key run the same configured command rather than
                // just finishing.
                Pdu.cmd.run(this, backCmdType, backParam);
                break;
            case R.id.btn_add:
                // Type 1 opens the form in add mode. It passes the list's edit node, so the form
                // need not load unit data.
                Intent intent = new Intent(this, AddressEditActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("type", 1);
                intent.putExtra("editData", editData);
                startActivityForResult(intent, 0x000F);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the page by itself; the configured
        // command decides.
        Pdu.cmd.run(this, backCmdType, backParam);
    }
}
