/*
 * Runs the feedback screen. initView binds and styles the views, sizes the text box to a quarter
 * of the screen height and installs the button adapter. doBusiness then asks for unit data, and
 * onConstructUnitData fills the titles, hint, description and button list from it. Typing toggles
 * the top-bar right button; tapping it posts the trimmed text to the unit's submit API and shows
 * the reply. The left button, the back key and a successful submit all run one stored command
 * pair, which unit data must supply first.
 */
package com.drasavio.futures.units.user_feedback.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_feedback.adapter.UserFeedbackAdapter;
import com.drasavio.futures.units.user_feedback.model.FeedbackBtnBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

public class UserFeedbackActivity extends BaseActivity implements TextWatcher {

    /**
     * Package-private so the binding class in the same package can assign them.
     */
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    EditText etFeedback;
    View leftLine;
    TextView tvDescription;
    View rightLine;
    EasyRecyclerView ervBtn;
    LinearLayout activityUserFeedback;


    /**
     * Set in initData and read by initView to size the text box.
     */
    private int screenHeight;
    /**
     * Command type and parameter of the top-bar left button, taken from unit data. They are reused
     * by the left tap, the back key and a successful submit, and stay null until data arrives.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    private UserFeedbackAdapter userFeedbackAdapter;

    @Override
    public void onConstructUnitData(String currentUnitData, boolean isLoadMore, String updateMode) {
        LogUtil.e("curUnitData       " + currentUnitData);
        JSONObject jsonObject = JsonUtil.toJSONObject(currentUnitData);
        btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.param");
        String topbarTitle = JsonUtil.getJsonData(jsonObject, "data.topbar.title");
        String leftIcon = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.icon");
        String leftIconUri = SkbApp.style.iconStr(leftIcon);
        CommonUtil.bindImgWithColor(leftIconUri, Style.gray2, ivTopbarLeft);
        tvTopbarTitle.setText(topbarTitle);
        tvTopbarRight.setText(JsonUtil.getJsonData(jsonObject, "data.topbar.btn_right.text"));

        String hintText = JsonUtil.getJsonData(jsonObject, "data.area_text.text1");
        String userFeedbackDescription = JsonUtil.getJsonData(jsonObject, "data.area_text.text2");
        etFeedback.setHint(hintText);
        tvDescription.setText(userFeedbackDescription);

        String areaList = JsonUtil.getJsonData(jsonObject, "data.area_list");
        LogUtil.e("area_list       " + areaList);
        List<FeedbackBtnBean> feedbackBtnBeans = JsonUtil.toJSONArray(areaList, FeedbackBtnBean.class);
        // A missing or unparsable list leaves the previous buttons in place, because this return
        // comes before the adapter is cleared.
        if (feedbackBtnBeans == null) return;

        //自定义屏蔽qq_group2
        for (int i = 0; i < feedbackBtnBeans.size(); i++) {
            if (feedbackBtnBeans.get(i).type.equals("qq_group2")) {
                feedbackBtnBeans.remove(i);
                i--;
            }
        }
        // Clearing before adding means repeated calls replace the list rather than append to it.
        userFeedbackAdapter.clear();
        userFeedbackAdapter.addAll(feedbackBtnBeans);
    }

    @Override
    public void reload(String moduleKey) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // Must run first, because every view field used below is assigned by this call.
        ButterKnife.bind(this, rootView);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserFeedback.setBackgroundColor(Style.white1);
        barLayout.setBackgroundColor(Style.white1);
        // The colour state list lets the right-hand text change colour with its enabled state,
        // which onTextChanged toggles.
        ColorStateList themeA1ColorStateList = DrawableUtil.createColorStateList(Style.themeA1, Style.gray3, Style.gray3);
        tvTopbarRight.setTextColor(themeA1ColorStateList);

        tvTopbarTitle.setTextColor(Style.gray1);
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarRight.setTextSize(SkbApp.style.fontsize(32, false));

        // The submit area starts disabled until the text box holds at least one character.
        llTopbarRight.setEnabled(false);
        tvTopbarRight.setEnabled(false);

        tvDescription.setTextSize(SkbApp.style.fontsize(28, false));
        tvDescription.setTextColor(Style.gray2);
        leftLine.setBackgroundColor(Style.gray3);
        rightLine.setBackgroundColor(Style.gray3);

        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached only when absent; otherwise the existing one is told
        // its data changed.
        if (userFeedbackAdapter == null) {
            userFeedbackAdapter = new UserFeedbackAdapter(this);
            ervBtn.setAdapter(userFeedbackAdapter);

        } else {
            userFeedbackAdapter.notifyDataSetChanged();
        }
        ViewGroup.LayoutParams layoutParams = etFeedback.getLayoutParams();
        // For example, a 1920-pixel-high screen gives a 480-pixel-high text box.
        layoutParams.height = screenHeight / 4;
        etFeedback.setLayoutParams(layoutParams);
        // The activity itself is the watcher, so onTextChanged below drives the submit button's
        // state.
        etFeedback.addTextChangedListener(this);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_feedback;
    }


    /**
     * Dispatches by view id between the two top-bar areas; any other id falls through with no
     * effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
            case R.id.ll_topbar_right:
                // Trimmed so that whitespace alone counts as empty, even though onTextChanged
                // enabled the button for it. Three spaces have length 3 but trim to nothing.
                String content = etFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Alert.open("内容不能为空");
                    return;
                }
                // The request body is a JSON object with the single key content.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", content);
                new Api(unit.unitKey, "submit", jsonObject.toString(), new ApiCallBack() {
                    @Override
                    public void onResponse(String data, boolean fromCache) {
                        loading.finish();
                        JSONObject jsonObject = JsonUtil.toJSONObject(data);
                        // The reply carries success in rt.s and the text to show in rt.d.msg. The
                        // message is shown whether or not s is true.
                        JSONObject rtJson = jsonObject.getJSONObject("rt");
                        boolean actionResult = rtJson.getBooleanValue("s");
                        JSONObject dJson = rtJson.getJSONObject("d");
                        String message = dJson.getString("msg");
                        Alert.open(message);
                        // Only a successful submit runs the left button's command, the same one
                        // the back key runs.
                        if (actionResult){
                            Pdu.cmd.run(UserFeedbackActivity.this, btn_left_cmdType, btn_left_param);
                        }

                    }

                    @Override
                    public void onError(String errmsg) {
                        loading.finish();
                        Alert.open(errmsg);
                    }
                }, this).request();
                // Loading starts once request() has been issued, and both callbacks finish it.
                loading.start();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Super is not called here, so the default back handling is skipped and the left button's
        // command runs instead.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the raw length, not the trimmed text, so whitespace alone enables the button;
        // onClick rechecks before submitting.
        if (etFeedback.getText().length() > 0) {
            llTopbarRight.setEnabled(true);
            tvTopbarRight.setEnabled(true);
        } else {
            llTopbarRight.setEnabled(false);
            tvTopbarRight.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
