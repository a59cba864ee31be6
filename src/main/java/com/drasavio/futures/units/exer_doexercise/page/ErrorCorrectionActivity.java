/*
 * Shows a screen for reporting an error in a question. The correction JSON passed in the bundle
 * supplies the title, the back icon, the submit label, the checklist of error types and the
 * feedback hint. The submit button stays disabled until a type is checked or feedback text is
 * entered, and both the checkbox callback and the text callback re-evaluate that. Submitting posts
 * the question id, the comma-joined checked types and the feedback to the submit_correction
 * action; the reply's message is shown, and the screen closes only on success. A layout listener
 * shifts the page up while the soft keyboard covers it.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exer_doexercise.adapter.CorrectionAdapter;
import com.drasavio.futures.units.exer_doexercise.model.CorrectionBean;
import com.drasavio.futures.units.exer_doexercise.viewholder.CorrectionViewHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 错题纠错界面
 * </p>
 */
public class ErrorCorrectionActivity extends BaseActivity implements ApiCallBack,
        CorrectionViewHolder.CheckedChangedListener, TextWatcher {

    /**
     * These fields are package-private so the binding class in the same package can assign them.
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
    EasyRecyclerView ervCheckbox;
    EditText etFeedback;
    LinearLayout activityErrorCorrection;

    /**
     * Sent as qid in the submission.
     */
    private String qId;  // 题目的Id
    /**
     * Raw JSON string from the bundle, parsed in initView.
     */
    private String correctionData;   // 纠错页面数据
    /**
     * Created on the first initView and reused afterwards; a later initView only refreshes it
     * before the data is replaced.
     */
    private CorrectionAdapter correctionAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_error_correction;
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void initData(Bundle bundle) {
        // Both values are read from the bundle keys qId and correction.
        qId = bundle.getString("qId");
        correctionData = bundle.getString("correction");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);

        //按钮样式渲染
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityErrorCorrection.setBackgroundColor(Style.white1);
        barLayout.setBackgroundColor(Style.white1);
        // The submit text gets a color state list built from the theme color and gray3, so its
        // color can follow the enabled flag set below.
        ColorStateList rightTVColor = DrawableUtil.createColorStateList(Style.themeA1,
                Style.gray3, Style.gray3);
        tvTopbarRight.setTextColor(rightTVColor);
        tvTopbarTitle.setTextColor(Style.gray1);
        DividerDecoration dividerDecoration = new DividerDecoration(Style.gray4,
                DensityUtil.dp2px(this, 1));
        ervCheckbox.addItemDecoration(dividerDecoration);
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarRight.setTextSize(SkbApp.style.fontsize(32, false));
        // Submit starts disabled because nothing is checked and the feedback is empty; the
        // checkbox and text listeners enable it later.
        llTopbarRight.setEnabled(false);
        tvTopbarRight.setEnabled(false);

        //处理列表样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ervCheckbox.setLayoutManager(linearLayoutManager);
        if (correctionAdapter == null) {
            correctionAdapter = new CorrectionAdapter(this);
            ervCheckbox.setAdapter(correctionAdapter);
        } else {
            correctionAdapter.notifyDataSetChanged();
        }
        // Registered on every pass so each checkbox toggle reaches onCheckedChanged.
        correctionAdapter.setCheckedChangedListener(this);

        // 解析数据
        JSONObject correctionObj = JsonUtil.toJSONObject(correctionData);
        // A null parse result skips all of the JSON-driven setup, leaving the list empty and the
        // labels unset.
        if (correctionObj != null) {
            // topbar, btn_left, btn_right and area_text are read without null checks, so the
            // correction JSON must contain them all; only area_list may be absent.
            JSONObject topbarObj = correctionObj.getJSONObject("topbar");
            String title = topbarObj.getString("title");
            tvTopbarTitle.setText(title);

            JSONObject leftObj = topbarObj.getJSONObject("btn_left");
            String leftIcon = leftObj.getString("icon");
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(leftIcon),
                    Style.gray2, new ImageView[]{ivTopbarLeft});

            JSONObject rightObj = topbarObj.getJSONObject("btn_right");
            String text = rightObj.getString("text");
            tvTopbarRight.setText(text);

            JSONArray jsonArray = correctionObj.getJSONArray("area_list");
            if (jsonArray != null) {
                // Each area_list element maps onto CorrectionBean by field name (type, text,
                // isChecked), and the result replaces whatever the adapter held.
                List<CorrectionBean> correctionBeanList = jsonArray.toJavaList(CorrectionBean.class);
                correctionAdapter.clear();
                correctionAdapter.addAll(correctionBeanList);
            }

            JSONObject textObj = correctionObj.getJSONObject("area_text");
            String hint = textObj.getString("text");
            etFeedback.setHint(hint);
        }

        //  监听输入框是否处于键盘最下部
        final int offSetHeight = DensityUtil.dp2px(this, 5);
        // The offset is 5dp in pixels and both branches add it, so the content always sits
        // slightly above its resting position. This listener fires on every layout pass, so the
        // scroll is recomputed each time.
        activityErrorCorrection.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 弹出的高度
                Rect rect = new Rect();
                activityErrorCorrection.getWindowVisibleDisplayFrame(rect);
                int screenHeight = activityErrorCorrection.getRootView().getHeight();
                // The visible frame's bottom moves up when the keyboard shows, so root height
                // minus that bottom approximates the covered height. Example: a root of 1920px and
                // rect.bottom of 1100 give 820; with 5dp equal to 15px at density 3, the page
                // scrolls by 835px.
                int heightDifference = screenHeight - rect.bottom;

                Log.e("test", "screenHeight:" + screenHeight);
                Log.e("test", "top:" + rect.top);
                Log.e("test", "bottom:" + rect.bottom);
                Log.e("test", "Size: " + heightDifference);

                // Differences of 100px or less are treated as no keyboard, and only the base
                // offset is applied.
                if (heightDifference > 100) {
                    activityErrorCorrection.scrollTo(0, heightDifference + offSetHeight);
                } else {
                    activityErrorCorrection.scrollTo(0, offSetHeight);
                }
            }
        });
        // 监听输入框里文本变化
        etFeedback.addTextChangedListener(this);
    }

    /**
     * The binding class routes both topbar containers here. The submit branch can be reached only
     * after a listener has enabled llTopbarRight, because a disabled view does not perform clicks
     * from touch.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:   // 左边返回按钮
                finish();
                break;
            case R.id.ll_topbar_right:  // 右边上传按钮
                List<CorrectionBean> correctionBeanList = correctionAdapter.getAllData();
                StringBuilder stringBuilder = new StringBuilder();
                List<Integer> checkList = new ArrayList<>();
                // 按顺序把选中的错题类型放入集合中
                for (int i = 0; i < correctionBeanList.size(); i++) {
                    CorrectionBean correctionBean = correctionBeanList.get(i);
                    if (correctionBean.isChecked) {
                        checkList.add(correctionBean.type);
                    }
                }
                // 拼接顺序选中的类型
                for (int i = 0; i < checkList.size(); i++) {
                    stringBuilder.append(checkList.get(i)).append(",");
                }
                // The trailing comma is trimmed only when something was appended. Example: with
                // types 3 and 7 checked the builder holds "3,7," and ends as "3,7". With nothing
                // checked, type is an empty string and only the feedback text is meaningful.
                if (checkList.size() > 0) {
                    stringBuilder.setLength(stringBuilder.length() - 1);
                }
                String type = stringBuilder.toString();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("qid", qId);
                jsonObject.put("type", type);
                jsonObject.put("content", etFeedback.getText().toString());
                String param = jsonObject.toJSONString();
                // This activity serves as both context and callback, so the result arrives in
                // onResponse or onError; unit and loading are inherited.
                Api api = new Api(unit.unitKey, "submit_correction", param, this, this);
                // The spinner starts before the request, and both callbacks stop it.
                loading.start();
                api.request();
                break;
        }
    }

    @Override
    public void onConstructUnitData(String data, boolean cache, String action) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void reload(String action) {
    }

    @Override
    public void onResponse(String response, boolean cached) {
        // 解析提交纠错的返回信息
        loading.finish();
        // The reply must contain rt with a boolean s and an object d that holds msg; a missing rt
        // or d makes the following reads throw.
        JSONObject jsonObject = JsonUtil.toJSONObject(response);
        JSONObject responseObj = jsonObject.getJSONObject("rt");
        // getBooleanValue yields false when s is absent, which keeps the screen open.
        boolean isSuccess = responseObj.getBooleanValue("s");
        JSONObject dataObj = responseObj.getJSONObject("d");
        String msg = dataObj.getString("msg");
        // The message is shown in both cases, but only success closes the page.
        Alert.open(msg);
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Stops the spinner and shows the error text while the screen stays open with its input
        // intact, so the user can submit again.
        loading.finish();
        Alert.open(errorMessage);
    }

    /**
     * Ignores its arguments and rescans the adapter's beans, so the button reflects every item's
     * isChecked field rather than the toggled one. It applies the same rule as onTextChanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<CorrectionBean> correctionBeanList = correctionAdapter.getAllData();
        boolean isInitState = true;
        for (int i = 0; i < correctionBeanList.size(); i++) {
            CorrectionBean correctionBean = correctionBeanList.get(i);
            if (correctionBean.isChecked) {
                isInitState = false;
                break;
            }
        }
        // Example: unchecking the last checked type while the feedback box is empty disables
        // submit again; any typed text keeps it enabled.
        if (!isInitState || etFeedback.getText().length() > 0) {
            llTopbarRight.setEnabled(true);
            tvTopbarRight.setEnabled(true);
        } else {
            llTopbarRight.setEnabled(false);
            tvTopbarRight.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // Reads etFeedback rather than s, but both describe the same text here. The type side of
        // the rule comes from hasCheckedType.
        if (etFeedback.getText().length() > 0 || hasCheckedType()) {
            llTopbarRight.setEnabled(true);
            tvTopbarRight.setEnabled(true);
        } else {
            llTopbarRight.setEnabled(false);
            tvTopbarRight.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Linear scan that stops at the first checked bean; an empty list yields false.
     */
    private boolean hasCheckedType() {
        for (CorrectionBean correctionBean : correctionAdapter.getAllData()) {
            if (correctionBean.isChecked) {
                return true;
            }
        }
        return false;
    }
}
