/*
 * Shows the result summary of a finished exercise. It parses the question groups kept by
 * ExerDataUtil, totals the questions and correct answers, and fills titles from the summary page
 * inside pb_unitData. It also submits the answers through Api, and from a successful reply it
 * stores the first next-button command, which back navigation later runs. Tapping a group's grid
 * item or its wrong-answer action opens ExerParseActivity with a JSON copy of that group, limited
 * in the second case to wrongly answered questions. initData fills the fields that bindData later
 * reads, and ButterKnife.bind must run before any view field is used.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerSummaryAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerDataUtil;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.units.exer_doexercise.viewholder.ExerSummaryViewHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class ExerSummaryActivity extends BaseActivity implements ExerSummaryViewHolder.GridItemOnClickListener, ExerSummaryViewHolder.WrongParseOnClickListener {

    LinearLayout llBackContainer;
    TextView tvBack;
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;

    TextView tvTopbarTitle;

    ImageView ivTopbarMiddle;
    LinearLayout llTopbarRight;
    LinearLayout llHeaderContainer;
    TextView tvSpecialPractice;
    TextView tvQuestionSum;
    TextView tvCorrectNum;
    TextView tvSheetTitle;
    FrameLayout flSheetContainer;
    EasyRecyclerView ervGroup;
    TextView tvNexttext;
    FrameLayout flNexttextContainer;
    TextView tvTopbarRight;

    RelativeLayout barLayout;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    EasyRecyclerView ervBtn;
    View topbarUnderline;
    LinearLayout activityExerSummary;
    View spaceBlock1;
    View spaceBlock2;
    View underline1;
    View underline2;
    View underline3;
    View underline4;
    View underline5;
    View underline6;
    View underline7;


    /**
     * Filled in initData. Its order defines the groupIndex values that the adapter callbacks pass
     * back to openParseActivity.
     */
    private List<ExerGroupBean> questionsData;
    private String unitKey;
    private String action;
    /**
     * A JSON string. It is sent with the submit request, and its "data" member is forwarded to the
     * parse screen.
     */
    private String requestParam;
    private String pb_unitData;
    private ExerSummaryAdapter exerSummaryAdapter;
    private String curSubmitDataNotePath;
    /**
     * Both stay null until a successful submit reply arrives. Pdu.cmd.run receives these values on
     * back press and on the left topbar click.
     */
    private String nextbtns1cmdType;
    private String nextbtns1param;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_summary;
    }

    @Override
    public void initData(Bundle bundle) {
        this.unitKey = bundle.getString("unitKey");
        this.action = bundle.getString("action");
        this.requestParam = bundle.getString("requestParam");
        this.pb_unitData = bundle.getString("pb_unitData");
        this.curSubmitDataNotePath = bundle.getString("curSubmitDataNotePath");


        // Rebuilds the group list from the JSON string held by the ExerDataUtil singleton.
        this.questionsData = JSON.parseArray(ExerDataUtil.getInstance().getQuestionData(), ExerGroupBean.class);

    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Must come first, because the calls below and layoutstyle dereference the bound views.
        ButterKnife.bind(this, view);
        // Turns off the list's own vertical scrolling.
        ervGroup.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Draws a white divider 10dp tall between groups. setDrawLastItem also adds one below the
        // last group.
        DividerDecoration itemDecoration = new DividerDecoration(Color.WHITE, DensityUtil.dp2px(this, 10f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        ervGroup.addItemDecoration(itemDecoration);

        layoutstyle();
    }

    @Override
    public void doBusiness() {
        this.bindData();
    }

    private void bindData() {
        JSONObject pb_unitData = JsonUtil.toJSONObject(this.pb_unitData);
        // Assumes pb_unitData holds data.pages.summary, with topbar.btn_left inside it. fastjson
        // returns null for an absent key, so the next chained call would throw.
        JSONObject pages = pb_unitData.getJSONObject("data").getJSONObject("pages");
        JSONObject summary = pages.getJSONObject("summary");

        JSONObject topbar = summary.getJSONObject("topbar");
        JSONObject btn_left = topbar.getJSONObject("btn_left");
        String leftIcon = btn_left.getString("icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(leftIcon), Style.gray2 ,ivTopbarLeft);

        String title = topbar.getString("title");
        tvTopbarTitle.setText(title);

        // Adds up the sizes of every group's questionListInfo. For example, groups with 5 and 3
        // entries give a sum of 8, which goes into the total text.
        int questionSum = 0;
        for(int i = 0; i < questionsData.size(); i++) {
            ExerGroupBean groupBean = questionsData.get(i);
            int status = groupBean.answerCorrectNum;

            questionSum += groupBean.questionListInfo.size();
        }
        tvQuestionSum.setText("\u9053/" + questionSum + "\u9053");


        String areatitle1 = summary.getString("areatitle1");
        tvSheetTitle.setText(areatitle1);

        // The first call creates the adapter and registers this activity for both click callbacks.
        // Either way, clear plus addAll below replaces the adapter's contents with the current
        // groups.
        if(exerSummaryAdapter == null) {
            exerSummaryAdapter = new ExerSummaryAdapter(this);
            ervGroup.setAdapter(exerSummaryAdapter);
            exerSummaryAdapter.setGridItemOnClickListener(this);
            exerSummaryAdapter.setWrongParseOnClickListener(this);
        } else {
            exerSummaryAdapter.notifyDataSetChanged();
        }

        exerSummaryAdapter.clear();
        exerSummaryAdapter.addAll(questionsData);


        // Count correctly answered questions (status 1) over all groups
        int correctNum = 0;
        // Example: one group with statuses [1, 2, 1] and another with [1] gives 3.
        for(int i = 0; i < questionsData.size(); i++) {
            for(int j = 0; j < questionsData.get(i).questionListInfo.size(); j++) {
                if(questionsData.get(i).questionListInfo.get(j).answerStatusCode == 1) {
                    correctNum++;
                }
            }
        }
        tvCorrectNum.setText(correctNum + "");


        String areatitle2 = summary.getString("areatitle2");
        tvNexttext.setText(areatitle2);

        // The request is built from the unit key, action and request parameters. The loading
        // indicator starts just before the request and is finished in both callbacks.
        Api api = new Api(this.unitKey, this.action, this.requestParam, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean iscache) {
                // If finishing the indicator throws, the error is logged and the reply is still
                // handled.
                try { loading.finish(); } catch (Exception e) { LogUtil.e("loading finish \u5931\u8d25"); }
                LogUtil.e("\u63d0\u4ea4\u7b54\u6848\u7ed3\u679c\uff1a" + result);
                JSONObject jsonObject = JsonUtil.toJSONObject(result);
                // An unparsable reply shows an alert and leaves the next-button fields unchanged.
                if (jsonObject == null) {
                    Alert.open("\u670d\u52a1\u5668\u5fd9");
                    return;
                }
                // Only the rt.s flag decides between storing the next command and showing
                // rt.d.msg.
                boolean s = jsonObject.getJSONObject("rt").getBooleanValue("s");
                if(s) {
                    // Reads only the first entry of rt.d.nextbtns. Its param object is turned back
                    // into a string, the form Pdu.cmd.run takes.
                    JSONObject nextbtn = jsonObject.getJSONObject("rt").getJSONObject("d").getJSONArray("nextbtns").getJSONObject(0);
                    nextbtns1cmdType = nextbtn.getString("cmdType");
                    JSONObject nextbtn_param = nextbtn.getJSONObject("param");
                    nextbtns1param = nextbtn_param.toJSONString();

                } else {
                    String msg = JsonUtil.getJsonData(jsonObject,"rt.d.msg");
                    Alert.open(msg);
                }
            }

            @Override
            public void onError(String error) {
                // On error the indicator is stopped, no alert is shown, and the stored command
                // stays as it was.
                loading.finish();
            }
        }, this);
        loading.start();
        api.request();
    }

    @Override
    public void onConstructUnitData(String data, boolean s, String errmsg) {
    }

    @Override
    public void reload(String data) {
    }


    /**
     * Both handled ids run the same stored command as onBackPressed. Any other id does nothing.
     */
    public void onClick(View v) {

        int id = v.getId();
        switch(id) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, nextbtns1cmdType, nextbtns1param);
                break;

            case R.id.ll_back_container:
                Pdu.cmd.run(this, nextbtns1cmdType, nextbtns1param);
                break;
            default: break;
        }
    }

    private String white1;

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen itself. What happens next is left
        // to the stored command.
        Pdu.cmd.run(this, nextbtns1cmdType, nextbtns1param);
    }



    @Override
    public void gridItemOnClick(final AdapterView<?> parent, View v, int position, long id, int groupIndex) {

        // Type 0 opens the whole group, positioned at the tapped item.
        this.openParseActivity(0, position, groupIndex);

    }

    // type: 0 shows all questions of the group, 1 shows only the wrongly answered ones
    private void openParseActivity(int type, int position, int groupIndex) {
        // group_size below counts the full group, even when parseList has been filtered for type
        // 1.
        String parseList = genParseList(groupIndex, type);

        Intent intent = new Intent(this, ExerParseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("cur_group_index", groupIndex);
        intent.putExtra("group_size", questionsData.get(groupIndex).questionList.size());
        intent.putExtra("parseList", parseList);
        intent.putExtra("pb_unitData", pb_unitData);
        intent.putExtra("curSubmitDataNotePath", curSubmitDataNotePath);
        // Forwards only the "data" member of requestParam.
        String curSubmitDataNoteValue = JsonUtil.getJsonData(JsonUtil.toJSONObject(requestParam), "data");
        intent.putExtra("curSubmitDataNoteValue", curSubmitDataNoteValue);

        intent.putExtra("unit", this.unit);
        startActivity(intent);
        // The new screen slides in from the bottom. The 0 means this screen plays no exit
        // animation.
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    private String genParseList(int groupIndex, int type) {
        // Work on a deep copy so the summary data stays untouched;
        // for type 1 keep only questions answered wrongly (status 2)
        ExerGroupBean exerGroupBean = questionsData.get(groupIndex);
        String jsonString = JSON.toJSONString(exerGroupBean);
        ExerGroupBean exerGroupBean1 = JsonUtil.toJSONObject(jsonString, ExerGroupBean.class);
        // Removing at i and then stepping i back rechecks the element that shifted into slot i.
        // For statuses [1, 2, 3]: remove index 0, recheck 2 and keep it, then remove 3, leaving
        // [2]. questionList is trimmed at the same index, so both lists must line up entry for
        // entry.
        if(type == 1) {
            for(int i = 0; i < exerGroupBean1.questionListInfo.size(); i++) {
                if (exerGroupBean1.questionListInfo.get(i).answerStatusCode != 2) {
                    exerGroupBean1.questionListInfo.remove(i);
                    exerGroupBean1.questionList.remove(i);
                    i--;
                }
            }
        }

        return JSON.toJSONString(exerGroupBean1);
    }

    @Override
    public void wrongParseOnClick(int groupIndex) {
        // Type 1 with position 0 opens the first wrongly answered question of the group.
        this.openParseActivity(1, 0, groupIndex);
    }

    /**
     * Applies the app style's colors and text sizes to the bound views. It runs at the end of
     * initView, after binding.
     */
    private void layoutstyle() {
        barLayout.setBackgroundColor(Style.white1);
        flSheetContainer.setBackgroundColor(Style.white1);
        flNexttextContainer.setBackgroundColor(Style.white1);
        llBackContainer.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.gray1);
        llHeaderContainer.setBackgroundColor(Style.green2);
        tvSpecialPractice.setTextSize(SkbApp.style.fontsize(28, false));
        tvSpecialPractice.setTextColor(Style.gray1);
        tvQuestionSum.setTextSize(SkbApp.style.fontsize(28, false));
        tvQuestionSum.setTextColor(Style.gray1);
        tvCorrectNum.setTextSize(SkbApp.style.fontsize(150, false));
        tvCorrectNum.setTextColor(Style.themeA1);
        tvSheetTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvSheetTitle.setTextColor(Style.black1);
        tvNexttext.setTextSize(SkbApp.style.fontsize(32, false));
        tvNexttext.setTextColor(Style.black1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        underline1.setBackgroundColor(Style.gray4);
        underline2.setBackgroundColor(Style.gray4);
        underline3.setBackgroundColor(Style.gray4);
        underline4.setBackgroundColor(Style.gray4);
        underline5.setBackgroundColor(Style.gray4);
        underline6.setBackgroundColor(Style.gray4);
        underline7.setBackgroundColor(Style.gray4);
        spaceBlock1.setBackgroundColor(Style.gray5);
        spaceBlock2.setBackgroundColor(Style.gray5);
        tvBack.setTextSize(SkbApp.style.fontsize(28, false));
        tvBack.setTextColor(Style.gray1);
    }
}
