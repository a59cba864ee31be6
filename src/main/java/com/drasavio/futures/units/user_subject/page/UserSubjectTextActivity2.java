/*
 * Last step of the exam picker. It parses the key extra as a JSON array of options and lists them.
 * A tap takes the option's key and, when the stored subject-group setting reads as empty, submits
 * it to the server; otherwise it returns the key with result code 2, so the earlier pickers relay
 * it up and close. doBusiness asks the base class to build unit data, and onConstructUnitData
 * keeps data.nextaction from that reply for the submit body.
 */
package com.drasavio.futures.units.user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_subject.adapter.SubjectTextAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.HashMap;

public class UserSubjectTextActivity2 extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.list_view)
    ListView listView;
    String backUrl = "{icon.back}";
    SubjectTextAdapter adapter;
    String key;
    JSONArray realArray = new JSONArray();
    /**
     * Set only by onConstructUnitData on a successful reply. A submit made before then puts null
     * into the body.
     */
    String nextaction;
    /**
     * Sent as subejct_extend in the submit body, with the five null entries it is declared with.
     */
    private String[] subExKeys = new String[5];
    @Override
    public int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);

        // The key extra is the raw subjectgroup text from the previous page, not a single key.
        key = getIntent().getStringExtra("key");
        topbarUnderline.setVisibility(View.VISIBLE);
        tvTopbarTitle.setText("请选择考试");

        backUrl = SkbApp.style.iconStr(backUrl);
        CommonUtil.bindImgWithColor(backUrl, Style.gray2, ivTopbarLeft);
        //json解析
        realArray = JsonUtil.toJSONArray(key);

        adapter = new  SubjectTextAdapter(this,realArray);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject obj = realArray.getJSONObject(i);
                // This local shadows the field key and holds the tapped option's own key, not the
                // list source.
                final String key = obj.getString("key");
                // The branch rests on the stored setting. When it reads as empty, the choice goes
                // straight to the server; otherwise it travels back through the result chain.
                if(Pdu.dp.get("p.user.setting.subjectgroup").equals("")){
                    submitSubject(key);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("key", key);
                    // Result 2 is the code both earlier pickers watch for before they pass data up
                    // and finish.
                    setResult(2, intent);
                    finish();
                }


            }
        });


    }
    /**
     * 选择科目
     */
    private void submitSubject(String key) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("subjectgroup", key);
        body.put("subejct", "");
        body.put("subejct_extend", subExKeys);
        body.put("nextaction", nextaction);
        // The page asked for before the group step, handed on to the subject choice.
        body.put("action", getIntent().getStringExtra("action"));
        body.put("no", getIntent().getStringExtra("no"));
        body.put("name", getIntent().getStringExtra("name"));
        // Wrapping the map in a JSONObject lets toJSONString serialize it as the request body.
        JSONObject v_body = new JSONObject(body);

        //提交请求
        loading.start();
        Api api = new Api(this.unit.unitKey, "submit", v_body.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean isNormal) {
                // Closing the spinner is guarded, so an exception there is logged and does not
                // stop handling of the result.
                try {
                    if (loading.isShow()) {
                        loading.finish();
                    }
                } catch (Exception ex) {
                    LogUtil.e("user Subject loading.finish error");
                }
                // success
                JSONObject result_rt = JsonUtil.toJSONObject(result);
                // Success is only when the path rt.s yields the text true. Any other value,
                // including a missing one, falls to the branch below, which only logs.
                if ("true".equals(JsonUtil.getJsonData(result_rt, "rt.s"))) {
                    LogUtil.e("选择科目成功,success_result=" + result);
                    //打开下一步
                    String cmdnext = JsonUtil.getJsonData(result_rt, "rt.d.cmd_next.cmdType");
                    String cmdnextData = JsonUtil.getJsonData(result_rt, "rt.d.cmd_next.param");
                    // The server decides the next step: cmd_next.cmdType and its param go to
                    // Pdu.cmd.run with this page as context, and this page does not finish itself
                    // here.
                    Pdu.cmd.run(UserSubjectTextActivity2.this, cmdnext, cmdnextData);

                }
                // failed
                else {
                    LogUtil.e("选择科目失败,success_result=" + result);
                }
            }

            @Override
            public void onError(String error) {
                // Request errors are shown to the user in an alert, unlike a reply whose rt.s is
                // not true.
                loading.finish();
                Alert.open(error);
                LogUtil.e("选择科目失败,failed_result=" + error);
            }
        }, UserSubjectTextActivity2.this);
        api.request();
    }

    @Override
    public void doBusiness() {
        // Requests unit data from the base class; the answer arrives in onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String attach, boolean ok, String msg) {
        // On failure, nextaction keeps whatever value it had.
        if (!ok) {
            return;
        }
        JSONObject rt = JsonUtil.toJSONObject(attach);
        nextaction = JsonUtil.getJsonData(rt, "data.nextaction");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @OnClick({R.id.ll_topbar_Left})
    public void onViewClicked() {
        // Leaves without result 2, so the previous list stays open.
        finish();
    }

    @Override
    public void reload(String reload_attach) {

    }
}
