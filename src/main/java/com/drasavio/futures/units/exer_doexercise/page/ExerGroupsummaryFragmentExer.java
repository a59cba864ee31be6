/*
 * Shows the screen that follows a group of questions, driven by a JSON argument and by group data
 * held on the host activity. In summary mode it shows the number answered correctly, the accuracy
 * percentage, two buttons that open the parse screen, and a grid of question numbers. When the
 * activity's static info asks for group covers, it either shows the next group's title and intro
 * or hides everything. initData reads cur_group_index from the JSON, and update,
 * refreshWrongParseEnable and openParseActivity all use it to index activity.questionsData. The
 * parse screen receives a JSON copy of the group, filtered to wrong answers for one button.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerGroupGridViewAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerDataUtil;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.MyGridView;

import java.util.List;

public class ExerGroupsummaryFragmentExer extends ExerBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Arguments bundle keys: the first holds the JSON string, the second the hide flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.tv_answerCorrect)
    TextView tvAnswerCorrect;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_correctUnit)
    TextView tvCorrectUnit;
    @BindView(R.id.tv_allGroup)
    TextView tvAllGroup;
    @BindView(R.id.tv_answerSum)
    TextView tvAnswerSum;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.iv_selection1)
    ImageView ivSelection1;
    @BindView(R.id.tv_parse1)
    TextView tvParse1;
    @BindView(R.id.ll_parse_left)
    LinearLayout llParseLeft;
    @BindView(R.id.iv_selection2)
    ImageView ivSelection2;
    @BindView(R.id.tv_parse2)
    TextView tvParse2;
    @BindView(R.id.ll_parse_right)
    LinearLayout llParseRight;
    @BindView(R.id.tv_nexttext)
    TextView tvNexttext;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_group_summary)
    LinearLayout llGroupSummary;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.ll_group_cover)
    LinearLayout llGroupCover;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_sheetTitle)
    TextView tvSheetTitle;
    @BindView(R.id.gridQuestionNumber)
    MyGridView gridQuestionNumber;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    private String mParam1;
    /**
     * Read from data.cur_group_index in initData. Until then it is 0, so update and the click
     * handlers index activity.questionsData correctly only after initData has run.
     */
    public int cur_group_index;
    /**
     * Only consulted when show_groupcover is on. True hides the cover, the summary and the
     * underline together.
     */
    private boolean mParam2;
    private int mCurIndex = -1;
    private boolean mHasLoadedOnce;
    /**
     * Created on first use and then reused; later refreshes swap its data through setGridData.
     */
    private ExerGroupGridViewAdapter exerGroupGridViewAdapter;

    public ExerGroupsummaryFragmentExer() {
        // Required empty public constructor
    }

    /**
     * hideSummaryOrCover becomes mParam2.
     */
    public static ExerGroupsummaryFragmentExer newInstance(String param1, boolean hideSummaryOrCover) {
        ExerGroupsummaryFragmentExer fragment = new ExerGroupsummaryFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, hideSummaryOrCover);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The hint is set before the base call, so it is already true when the base implementation
        // runs.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_exer_groupsummary,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void fetchData() {
    }

    private void initView(){
        underline.setBackgroundColor(Style.gray4);
        flContainer.setBackgroundColor(Style.white1);
        tvTopTitle.setTextColor(Style.black1);
        // Text sizes come from precomputed values on the activity rather than raw numbers.
        tvTopTitle.setTextSize(activity.sp60);
        tvAnswerCorrect.setTextColor(Style.themeA1);
        tvAnswerCorrect.setTextSize(activity.sp72);
        tvCorrect.setTextColor(Style.themeA1);
        tvCorrect.setTextSize(activity.sp72);
        tvAllGroup.setTextColor(Style.gray1);
        tvAllGroup.setTextSize(activity.sp36);
        tvAnswerSum.setTextColor(Style.gray1);
        tvAnswerSum.setTextSize(activity.sp28);
        tvCorrectUnit.setTextColor(Style.gray1);
        tvCorrectUnit.setTextSize(activity.sp28);
        tvLabel1.setTextColor(Style.gray2);
        tvLabel1.setTextSize(activity.sp32);
        tvLabel2.setTextColor(Style.gray2);
        tvLabel2.setTextSize(activity.sp32);
        tvParse1.setTextColor(Style.white1);
        tvParse1.setTextSize(activity.sp32);
        tvParse2.setTextColor(Style.white1);
        tvParse2.setTextSize(activity.sp32);
        tvNexttext.setTextColor(Style.black1);
        tvNexttext.setTextSize(activity.sp48);
        tvTitle.setTextSize(activity.sp38);
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(activity.sp28);
        tvSubtitle.setTextColor(Style.gray2);
        tvSheetTitle.setTextSize(activity.sp32);
        tvSheetTitle.setTextColor(Style.black1);
        // The button's height is known only after layout, so the background is built in the first
        // layout callback. It receives half the measured height, e.g. 45 for a 90px-tall button.
        // The listener then removes itself.
        llParseLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llParseLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Drawable drawable = DrawableUtil.generateDrawable(Style.themeA1, llParseLeft.getHeight()/2);
                llParseLeft.setBackground(drawable);
            }
        });

        llParseRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llParseRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Drawable drawable = DrawableUtil.generateDrawable(Style.themeA1, llParseRight.getHeight()/2);
                llParseRight.setBackground(drawable);
            }
        });

        // Both parse buttons load the same icon URL from the activity.
        String selctionBtnIconUrl = activity.selctionBtnIconUrl;
        Glide.with(SkbApp.getmContext()).load(selctionBtnIconUrl).into(ivSelection1);
        Glide.with(SkbApp.getmContext()).load(selctionBtnIconUrl).into(ivSelection2);

        // Taps on the grid go to onItemClick below.
        gridQuestionNumber.setOnItemClickListener(this);
    }

    @Override
    public void startBindData() {
        // Returns early unless the view is built, binding has started and the data is not yet
        // filled, so repeated calls do nothing.
        if(!isViewInitiated || !isStartBindData || isDataInitiated){return;}

        initView();
        initData();

        // Set before the layout listener is added, so later calls return at the guard.
        isDataInitiated = true;

        flContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                flLoading.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void update(){
        // Recomputes the counts from each question's answerStatusCode, where 1 counts as correct,
        // instead of using the stored answerCorrectNum that initData reads.
        List<ExerGroupBean.QuestionBean> questionListInfo = activity.questionsData.get(cur_group_index).questionListInfo;
        int groupSize = questionListInfo.size();
        int answerCorrectNum = 0;
        for(int i=0;i<questionListInfo.size();i++){
            if (questionListInfo.get(i).answerStatusCode==1) {
                answerCorrectNum = answerCorrectNum+1;
            }
        }
        // Rounds half up: 2 correct out of 3 gives 200/3.0 = 66.67, plus 0.5 is 67.17, which
        // becomes 67. With an empty group, 0/0.0 is NaN and the int cast turns it into 0.
        int accuracy = (int) (answerCorrectNum * 100 / (groupSize * 1.0) + 0.5);
        tvAnswerCorrect.setText(answerCorrectNum + "");
        tvAnswerSum.setText("/"+ groupSize + "道");
        tvCorrect.setText(accuracy+"");
        // The grid is refreshed only in summary mode, matching the branch in initData that shows
        // the summary.
        if(!activity.exerStaticInfoBean.show_groupcover) {
            if (exerGroupGridViewAdapter == null) {
                exerGroupGridViewAdapter = new ExerGroupGridViewAdapter(activity, R.layout.item_grid_group, questionListInfo);
                gridQuestionNumber.setAdapter(exerGroupGridViewAdapter);
                exerGroupGridViewAdapter.notifyDataSetChanged();
            } else {
                exerGroupGridViewAdapter.setGridData(questionListInfo);
                exerGroupGridViewAdapter.notifyDataSetChanged();
            }
        }
        // Re-evaluated after each update because answer statuses may have changed.
        refreshWrongParseEnable();
    }

    private void initData(){
        // Replaces mParam1 with the first uiList entry. The guard in startBindData keeps this from
        // running twice.
        mParam1 = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).toJSONString();

        JSONObject jsonObject = JsonUtil.toJSONObject(mParam1);

        String title = JsonUtil.getJsonData(jsonObject, "data.group.title");
        String label1 = JsonUtil.getJsonData(jsonObject, "data.groupsummary.label1");
        String label2 = JsonUtil.getJsonData(jsonObject, "data.groupsummary.label2");
        String parse1_text = JsonUtil.getJsonData(jsonObject, "data.groupsummary.btn_parse1.text");
        String parse2_text = JsonUtil.getJsonData(jsonObject, "data.groupsummary.btn_parse2.text");
        String nexttext = JsonUtil.getJsonData(jsonObject, "data.groupsummary.nexttext");
        // fastjson's getIntValue yields 0 when the key is absent, so a missing index falls back to
        // the first group.
        cur_group_index = JsonUtil.toJSONObject(mParam1).getJSONObject("data").getIntValue("cur_group_index");

        tvTopTitle.setText(title +"答题完成");
        tvLabel1.setText(label1);
        tvLabel2.setText(label2);
        tvNexttext.setText(nexttext);
        // The group count shown is the total number of groups in activity.questionsData.
        tvAllGroup.setText("共"+ activity.questionsData.size()+"组");

        // The size comes from questionList here but from questionListInfo in update. genParseList
        // removes from both at the same index, so both are expected to stay the same length.
        int groupSize = activity.questionsData.get(cur_group_index).questionList.size();
        int answerCorrectNum = activity.questionsData.get(cur_group_index).answerCorrectNum;
        tvAnswerCorrect.setText(answerCorrectNum + "");
        tvAnswerSum.setText("/"+ groupSize + "道");
        // Truncates instead of rounding: 2 of 3 gives 66 here, while update shows 67 for the same
        // ratio. An empty group yields NaN, which casts to 0.
        int correct = (int) (answerCorrectNum * 100 / (groupSize * 1.0));
        tvCorrect.setText(correct+"");
        tvCorrectUnit.setText("%");

        tvParse1.setText(parse1_text);
        tvParse2.setText(parse2_text);

        // Three outcomes. Cover mode with mParam2 hides both panels and the underline. Cover mode
        // without it shows the next group's title and intro. Otherwise the summary and the
        // question grid are shown.
        if(activity.exerStaticInfoBean.show_groupcover){
            if(mParam2){
                underline.setVisibility(View.INVISIBLE);
                llGroupCover.setVisibility(View.INVISIBLE);
                llGroupSummary.setVisibility(View.INVISIBLE);
            }else{
                llGroupCover.setVisibility(View.VISIBLE);
                llGroupSummary.setVisibility(View.INVISIBLE);
                String nextGroupTitle = JsonUtil.getJsonData(jsonObject, "data.next_group.title");
                String nextGroupIntro = JsonUtil.getJsonData(jsonObject, "data.next_group.intro");

                tvTitle.setText(nextGroupTitle);
                tvSubtitle.setText(nextGroupIntro);
            }
        }else {
            llGroupCover.setVisibility(View.INVISIBLE);
            llGroupSummary.setVisibility(View.VISIBLE);
            // Builds the adapter on the first pass; later passes only swap its data.
            if (exerGroupGridViewAdapter == null) {
                exerGroupGridViewAdapter = new ExerGroupGridViewAdapter(activity, R.layout.item_grid_group, activity.questionsData.get(cur_group_index).questionListInfo);
                gridQuestionNumber.setAdapter(exerGroupGridViewAdapter);
                exerGroupGridViewAdapter.notifyDataSetChanged();
            } else {
                exerGroupGridViewAdapter.setGridData(activity.questionsData.get(cur_group_index).questionListInfo);
                exerGroupGridViewAdapter.notifyDataSetChanged();
            }
        }
        // Runs in every branch, so the left button state is set even while the panels are hidden.
        refreshWrongParseEnable();
    }

    /**
     * The left button is enabled only when at least one question in the current group has
     * answerStatusCode 2. The loop stops at the first such question.
     */
    private void refreshWrongParseEnable(){
        boolean hasWrong = false;
        List<ExerGroupBean.QuestionBean> questionListInfo = activity.questionsData.get(cur_group_index).questionListInfo;
        for(int i=0;i< questionListInfo.size(); i++){
            if(questionListInfo.get(i).answerStatusCode == 2){
                hasWrong = true;
                break;
            }
        }
        if(hasWrong){
            llParseLeft.setEnabled(true);
        }else{
            llParseLeft.setEnabled(false);
        }
    }

    /**
     * ButterKnife routes clicks on both parse buttons here.
     */
    @OnClick({R.id.ll_parse_left, R.id.ll_parse_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_parse_left:
                // Type 1 means wrong answers only and type 0 means all questions. Both buttons
                // start at position 0.
                openParseActivity(1, 0);
                break;
            case R.id.ll_parse_right:
                openParseActivity(0, 0);
                break;
        }
    }

    private void openParseActivity(int parseType, int index) {
        // Hands rtData to the shared singleton before launching, since the parse screen is
        // expected to read it from there instead of from the intent.
        ExerDataUtil.getInstance().setRtData(activity.rtData);

        String data_from = genParseList(cur_group_index, parseType);

        Intent intent = new Intent(activity, ExerParseActivity.class);
        intent.putExtra("type", parseType);
        intent.putExtra("position", index);
        intent.putExtra("cur_group_index", cur_group_index);
        // This is the full group size, even when the parse list was filtered down to wrong
        // answers.
        intent.putExtra("group_size", activity.questionsData.get(cur_group_index).questionList.size());
        intent.putExtra("parseList", data_from);
        intent.putExtra("pb_unitData",activity.pb_unitData);
        intent.putExtra("isShowAd",activity.isShowAd);
        intent.putExtra("curSubmitDataNotePath",activity.curSubmitDataNotePath);
        intent.putExtra("unit",activity.unit);
        // The result comes back to the activity with request code 5, not to this fragment.
        activity.startActivityForResult(intent, 5);
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    private String genParseList(int groupIndex, int parseType) {
        // A JSON round-trip makes a separate copy, so the removals below leave
        // activity.questionsData untouched.
        ExerGroupBean exerGroupBean = JsonUtil.toJSONObject(JSON.toJSONString(activity.questionsData.get(groupIndex)), ExerGroupBean.class);

        // parse type 1 keeps only the wrongly answered questions
        if (parseType == 1) {
            // Removes the same index from both lists, keeping them aligned. The i-- recheck is
            // needed because later items shift down after each removal. For statuses 2,1,1,2 the
            // result keeps the first and the last.
            for (int i = 0; i < exerGroupBean.questionListInfo.size(); i++) {
                if (exerGroupBean.questionListInfo.get(i).answerStatusCode != 2) {
                    exerGroupBean.questionListInfo.remove(i);
                    exerGroupBean.questionList.remove(i);
                    i--;
                }
            }
        }

        // The possibly filtered copy is sent as a string extra.
        String data_from = JSON.toJSONString(exerGroupBean);
        return data_from;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A grid tap opens the unfiltered list at the tapped question's position.
        openParseActivity(0, position);
    }
}
