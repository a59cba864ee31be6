/*
 * Lets the user edit a text note for one question and submit it to the server. initData reads the
 * question id and any existing note from the bundle, initView styles the top bar and pre-fills the
 * editor, and a tap on the right "保存" container posts {q_id, content} through an Api call named
 * "submit_note". The reply comes back through onResponse or onError: on success the activity
 * returns the note object under the "self" extra with result code 8 and closes, otherwise it shows
 * an alert. Back, whether the top-bar arrow or the system key, just finishes without setting a
 * result.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 编写笔记
 */
public class WriteNoteActivity extends BaseActivity implements ApiCallBack {

    /**
     * Filled in by WriteNoteActivity_ViewBinding during ButterKnife.bind in initView, so they are
     * null before that call.
     */
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    EditText etNote;
    LinearLayout activityWriteNote;

    /**
     * Question id sent as "q_id"; noteContent pre-fills the editor.
     */
    private String qId;
    private String noteContent;
    private String back_url;


    @Override
    public int bindLayout() {
        return R.layout.activity_write_note;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects a non-null bundle carrying "qId" and "noteContent"; a missing key simply leaves
        // the field null.
        qId = savedInstanceState.getString("qId");
        noteContent = savedInstanceState.getString("noteContent");
        back_url = SkbApp.style.icon("back");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Must run before any field access below, since all view fields are assigned by this call.
        ButterKnife.bind(this, contentView);

        topbarUnderline.setBackgroundColor(Style.gray4);
        activityWriteNote.setBackgroundColor(Style.gray5);
        barLayout.setBackgroundColor(Style.white1);
        etNote.setBackgroundColor(Style.white1);
        etNote.setTextColor(Style.gray1);
        etNote.setHintTextColor(Style.gray2);
        // The right slot shows text instead of an icon, because it acts as the save button.
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarRight.setTextSize(SkbApp.style.fontsize(32, false));
        ColorStateList colorStateList = DrawableUtil.createColorStateList(Style.themeA1, Style.gray3, Style.gray3);
        tvTopbarRight.setTextColor(colorStateList);
        tvTopbarTitle.setTextColor(Style.gray1);
        etNote.requestFocus();
        // A null noteContent leaves the editor empty, and the hint then shows.
        etNote.setText(noteContent);
        etNote.setHint("请添加您的笔记");

        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        tvTopbarTitle.setText("编写笔记");
        tvTopbarRight.setText("保存");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void reload(String context) {

    }

    @Override
    public void onConstructUnitData(String data, boolean isSuccess, String errorMsg) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ll_topbar_Left:
                finish();
                break;
            // 保存
            case R.id.ll_topbar_right:
                // Leading and trailing whitespace is trimmed, so a note of only spaces is sent as
                // an empty string.
                String content = etNote.getText().toString().trim();
                Map<String, Object> params = new HashMap<>();
                params.put("q_id", qId);
                params.put("content", content);
                String jsonString = new JSONObject(params).toJSONString();
                Api api = new Api(unit.unitKey, "submit_note", jsonString, this, this);
                // The loading indicator is stopped in onResponse or onError, whichever the request
                // reaches.
                loading.start();
                api.request();
                break;
        }
    }

    @Override
    public void onResponse(String result, boolean isCache) {
        if (loading != null) loading.finish();
        LogUtil.i("提交笔记success_result=" + result);
        // Expects a reply shaped like {"rt":{"s":true,"d":{"self":{...}}}}; "s" false takes the
        // failure alert path.
        JSONObject object = JsonUtil.toJSONObject(result).getJSONObject("rt");
        boolean isSuccess = object.getBooleanValue("s");
        if (isSuccess) {
            Intent intent = getIntent();
            intent.putExtra("self", object.getJSONObject("d").getJSONObject("self").toJSONString());
            // The intent that started this activity is reused, so the caller receives its own
            // extras plus "self" together with result code 8.
            setResult(8, intent);
            finish();
        } else {
            Alert.open("提交失败");
        }
    }

    @Override
    public void onError(String error) {
        loading.finish();
        LogUtil.i("提交笔记failed_result=" + error);
        Alert.open(error);
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the caller with a cancelled result, the same as the
        // top-bar back button.
        finish();
    }
}
