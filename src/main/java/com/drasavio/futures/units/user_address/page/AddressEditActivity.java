/*
 * Form for one delivery address. initData reads the mode and the address to edit, and initView
 * prefills the fields from that address. doBusiness loads the edit node, either from the extra or
 * through the unit data, and bindEdit then labels the form. The edit node is shared state: until
 * it is set, the region picker and save() do nothing. save() validates, posts the form to the
 * server and, on success, hands the saved address back through a configured command.
 */
package com.drasavio.futures.units.user_address.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.AddressBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_address.widget.AddressSelectorDialog;
import com.drasavio.futures.units.user_address.widget.OnAddressSelectedListener;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.StateButton;

/**
 * 新增/编辑收货地址. type 1 adds an address, 2 edits curData (the extras of AddressViewHolder and
 * AddressListActivity; opened as the unit, constructParam.type). The texts, the region tree and
 * the messages come from the unit data's edit node (extra "editData"). Saving sends "submit" to
 * the server; the saved address goes back to the page below as the action of edit.cmd_saved.
 */
public class AddressEditActivity extends BaseActivity implements OnAddressSelectedListener {

    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.btn_save)
    StateButton btnSave;

    /**
     * 1 adds and 2 edits. Any other value takes the add texts and sends no id.
     */
    private int type;
    private String editData;
    private JSONObject edit;
    /**
     * When null, type 2 starts with empty fields and is saved without an id.
     */
    private AddressBean curData;

    @Override
    public int bindLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        JSONObject constructParam = JsonUtil.toJSONObject(unit.constructParam);
        // An explicit type extra wins; otherwise constructParam.type is used, or 1 when there is
        // no constructParam. A constructParam without type gives 0 from getIntValue, which then
        // behaves as add.
        type = bundle.getInt("type", constructParam == null ? 1 : constructParam.getIntValue("type"));
        editData = bundle.getString("editData");
        curData = JsonUtil.toJSONObject(bundle.getString("curData"), AddressBean.class);
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.black1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        btnSave.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnSave.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        if (type == 2 && curData != null) {
            etConsignee.setText(curData.consignee);
            etPhone.setText(curData.phone);
            tvRegion.setText(curData.text);
            etAddress.setText(curData.address);
            etCode.setText(curData.code);
            // defaultX holds the default flag as an int, and only 1 checks the box.
            cbDefault.setChecked(curData.defaultX == 1);
        }
    }

    @Override
    public void doBusiness() {
        // Opened from the list, the list's edit node is enough; opened as the unit, it comes
        // with the unit data.
        if (TextUtils.isEmpty(editData)) {
            constructUnitData();
        } else {
            bindEdit(editData);
        }
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        bindEdit(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.edit"));
    }

    /**
     * When the node yields no object, edit stays null, so the form keeps its layout texts and the
     * picker and save stay inert.
     */
    private void bindEdit(String data) {
        edit = JsonUtil.toJSONObject(data);
        if (edit == null) {
            return;
        }
        tvTopbarTitle.setText(edit.getString(type == 2 ? "title_edit" : "title_add"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(edit, "icon_back")), Style.gray2, ivTopbarLeft);
        etConsignee.setHint(JsonUtil.getJsonData(edit, "consignee.hint"));
        etPhone.setHint(JsonUtil.getJsonData(edit, "phone.hint"));
        tvRegion.setHint(JsonUtil.getJsonData(edit, "text.hint"));
        etAddress.setHint(JsonUtil.getJsonData(edit, "address.hint"));
        etCode.setHint(JsonUtil.getJsonData(edit, "code.hint"));
        cbDefault.setText(JsonUtil.getJsonData(edit, "default.label"));
        btnSave.setText(JsonUtil.getJsonData(edit, "btn_save.label"));
    }

    @Override
    public void reload(String action) {
    }

    @Override
    public void onAddressSelected(String province, String city, String town, String addressid) {
        // This comma-joined text is what save() sends as text.
        tvRegion.setText(province + "," + city + "," + town);
    }

    @OnClick({R.id.ll_topbar_left, R.id.tv_region, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_left:
                finish();
                break;
            case R.id.tv_region:
                // The picker needs the region tree from the edit node, so before that node loads
                // the tap does nothing.
                if (edit != null) {
                    new AddressSelectorDialog(this, edit.getJSONArray("region"), this).show();
                }
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Consignee, phone, region and address are required: the first one missing shows its
     * message (edit.&lt;field&gt;.msg) and nothing is sent.
     */
    private void save() {
        if (edit == null) {
            return;
        }
        // trim() makes a field of only spaces count as empty; the region text is sent as shown.
        JSONObject data = new JSONObject();
        data.put("consignee", etConsignee.getText().toString().trim());
        data.put("phone", etPhone.getText().toString().trim());
        data.put("text", tvRegion.getText().toString());
        data.put("address", etAddress.getText().toString().trim());
        // Checked in this order, and only the first empty field is reported. Example: with phone
        // and address both empty, only phone.msg shows.
        for (String field : new String[]{"consignee", "phone", "text", "address"}) {
            if (TextUtils.isEmpty(data.getString(field))) {
                Alert.open(JsonUtil.getJsonData(edit, field + ".msg"));
                return;
            }
        }
        // code and default are optional, and are added only after the required checks pass.
        data.put("code", etCode.getText().toString().trim());
        data.put("default", cbDefault.isChecked() ? 1 : 0);
        if (type == 2 && curData != null) {
            data.put("id", curData.id);
        }
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("data", data);
        // loading.finish() is called in both callbacks, so a reply or an error closes the
        // indicator.
        loading.start();
        new Api(unit.unitKey, "submit", body.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                loading.finish();
                // The reply counts as success only when rt.s is true. The saved address in
                // rt.d.address is then written as the action of cmd_saved.param before that
                // command runs; otherwise rt.d.msg is shown.
                JSONObject rt = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(content), "rt"));
                if (rt != null && rt.getBooleanValue("s")) {
                    String param = Pdu.dp.updateNode(JsonUtil.getJsonData(edit, "cmd_saved.param"), "action",
                            JsonUtil.getJsonData(rt, "d.address"));
                    Pdu.cmd.run(AddressEditActivity.this, JsonUtil.getJsonData(edit, "cmd_saved.cmdType"), param);
                } else {
                    Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                }
            }

            @Override
            public void onError(String msg) {
                loading.finish();
                Alert.open(msg);
            }
        }, this).request();
    }
}
