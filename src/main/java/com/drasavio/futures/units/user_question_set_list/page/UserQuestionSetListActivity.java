/*
 * Shows a list of question sets, filtered by an optional tag and by the user's subject setting,
 * under a top bar and a subject header. initData reads the tag from the unit's construct
 * parameter, and initView styles the bound views and attaches the adapter. doBusiness or reload
 * asks for unit data, and that data arrives in onConstructUnitData as a JSON string. That method
 * fills the top bar and header and stores the command types and parameters that clicks later run
 * through Pdu.cmd. It also builds the rows on an IO thread and swaps them into the adapter on the
 * main thread.
 */
package com.drasavio.futures.units.user_question_set_list.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_question_set_list.adapter.UserQSListAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserQuestionSetListActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Command type and parameter run by the left top-bar button and by the back key. Both stay
     * null until onConstructUnitData has read them.
     */
    private String btn_left_cmdType;
    private String btn_left_param;

    /**
     * Command run when the subject header is clicked, read from data.area_subject.cmd_click.
     */
    private String subjectswitchbar_cmdType;
    private String subjectswitchbar_param;

    /**
     * Command run on a row click. The parameter is JSON text whose options.constructParam.no is
     * overwritten with the clicked set's no before each run.
     */
    private String cmdListclickCmdType;
    private String cmdListclickParam;

    /**
     * The view binding assigns these fields from the same package, so they must not be private.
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
    TextView chapterLabel;
    TextView chapterSublabel;
    LinearLayout llHeaderContainer;
    View underline;
    EasyRecyclerView ervQs;
    LinearLayout activityUserQuestionSetList;

    private UserQSListAdapter adapter;

    /**
     * Text sizes the app style returns for the nominal sizes 28, 30 and 36. They are used for the
     * sublabel, the label and the title.
     */
    private int sp28;
    private int sp30;
    private int sp36;
    /**
     * Optional tag from the construct parameter. When it is set, it replaces the title and limits
     * the list to sets with an equal tag.
     */
    private String tag;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sp28 = SkbApp.style.fontsize(28, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp36 = SkbApp.style.fontsize(36, false);

        // If the construct parameter does not parse to an object, tag stays null, which means no
        // title override and no tag filter.
        JSONObject jsonObject = JsonUtil.toJSONObject(unit.constructParam);
        if (jsonObject != null) {
            tag = jsonObject.getString("tag");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding must come first, because every styling call below dereferences the bound views.
        ButterKnife.bind(this, contentView);
        activityUserQuestionSetList.setBackgroundColor(Style.gray5);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        llHeaderContainer.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        chapterLabel.setTextSize(sp30);
        chapterLabel.setTextColor(Style.gray2);
        chapterSublabel.setTextSize(sp28);
        chapterSublabel.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(sp36);

        // The layout manager and a 12 dp spacing decoration are added on every call. The adapter
        // is created only once; if it already exists, it is only refreshed.
        ervQs.setLayoutManager(new LinearLayoutManager(this));
        ervQs.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 12)));
        if (adapter == null) {
            adapter = new UserQSListAdapter(this);
            ervQs.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Row clicks go to onItemClick on this activity.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String rt, boolean isSync, String reason) {
        // The command values stored in these fields are read later by onClick and onBackPressed.
        // Until this method runs, they are null.
        JSONObject jsonObject = JsonUtil.toJSONObject(rt);
        btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.param");
        subjectswitchbar_cmdType = JsonUtil.getJsonData(jsonObject, "data.area_subject.cmd_click.cmdType");
        subjectswitchbar_param = JsonUtil.getJsonData(jsonObject, "data.area_subject.cmd_click.param");

        String title = JsonUtil.getJsonData(jsonObject, "data.topbar.title");
        String leftIcon = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.icon");
        // The style turns the icon name into an icon string, which is drawn on the left button in
        // gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(leftIcon), Style.gray2, ivTopbarLeft);
        // A non-empty tag takes precedence over the title from the data.
        if (TextUtils.isEmpty(tag))
            tvTopbarTitle.setText(title);
        else
            tvTopbarTitle.setText(tag);

        final String areaSubjectLabel = JsonUtil.getJsonData(jsonObject, "data.area_subject.label");
        chapterLabel.setText(areaSubjectLabel);
        // The current subject is fetched on an IO thread and its name is set on the main thread. A
        // null subject leaves the sublabel unchanged.
        Observable.create(new Observable.OnSubscribe<SubjectBean>() {
            @Override
            public void call(Subscriber<? super SubjectBean> subscriber) {
                SubjectBean subject = CommonUtil.getSubject();
                subscriber.onNext(subject);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<SubjectBean>() {
                @Override
                public void call(SubjectBean subject) {
                    if (subject != null)
                        chapterSublabel.setText(subject.name);
                }
            });

        // Everything list-related depends on data.area_list. Without it, no empty view, row
        // command or rows are set, and the adapter keeps its earlier items.
        final JSONObject areaListJsonObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(jsonObject, "data.area_list"));
        if (areaListJsonObj != null) {
            // The noitem text becomes the empty view that the recycler shows while the adapter
            // holds no rows.
            String emptyText = areaListJsonObj.getJSONObject("noitem").getString("text");
            View view = CommonUtil.getEmptyView(emptyText);
            ervQs.setEmptyView(view);
            JSONObject cmd_listclickObj = areaListJsonObj.getJSONObject("cmd_listclick");
            cmdListclickCmdType = cmd_listclickObj.getString("cmdType");
            // cmdListclickParam is assigned only when a param object exists; otherwise it keeps
            // any earlier value.
            JSONObject cmd_listclickParamObj = cmd_listclickObj.getJSONObject("param");
            if (cmd_listclickParamObj != null)
                cmdListclickParam = cmd_listclickParamObj.toJSONString();

            // Rows are built off the main thread, because each set is read from Pdu.dp and checked
            // for purchase and qualification.
            Observable.create(new Observable.OnSubscribe<List<QuestionSetBean>>() {
                @Override
                public void call(Subscriber<? super List<QuestionSetBean>> subscriber) {
                    // text1 labels free sets not yet bought and text2 labels owned or qualified
                    // sets. text3 is appended to the identity name for identity sets that are not
                    // both qualified and bought.
                    JSONObject status_textObj = areaListJsonObj.getJSONObject("status_text");
                    String status_text1 = status_textObj.getString("text1");
                    String status_text2 = status_textObj.getString("text2");
                    String status_text3 = status_textObj.getString("text3");

                    // The coupon and express icon and label are the same for every row and are
                    // copied into each set that is kept.
                    JSONObject tagsObj = areaListJsonObj.getJSONObject("tags");
                    String coupon_icon_name = tagsObj.getJSONObject("coupon").getString("icon");
                    String coupon_icon = SkbApp.style.iconStr(coupon_icon_name);
                    String coupon_label = tagsObj.getJSONObject("coupon").getString("label");
                    String express_icon_name = tagsObj.getJSONObject("express").getString("icon");
                    String express_icon = SkbApp.style.iconStr(express_icon_name);
                    String express_label = tagsObj.getJSONObject("express").getString("label");

                    String p_user_setting_subject_str = Pdu.dp.get("p.user.setting.subject");
                    String p_question_set_order_str = Pdu.dp.get("p.question_set_order");
                    // The order array lists set numbers. For example, ["3","7"] reads
                    // p.question_set.3 and then p.question_set.7, so the rows keep this order.
                    JSONArray qsOrderJsonArr = JsonUtil.toJSONArray(p_question_set_order_str);
                    List<QuestionSetBean> datasTmp = new ArrayList<>();
                    for (int i = 0; i < qsOrderJsonArr.size(); i++) {
                        String no = qsOrderJsonArr.getString(i);
                        String p_question_set_str = Pdu.dp.get("p.question_set." + no);
                        QuestionSetBean questionSet = JsonUtil.toJSONObject(p_question_set_str, QuestionSetBean.class);
                        // When tag is non-null, only sets carrying an equal tag are kept.
                        if (tag != null && !tag.equals(questionSet.tag))
                            continue;
                        // Sets whose subject_key does not contain the user's subject setting are
                        // skipped.
                        if (!questionSet.subject_key.contains(p_user_setting_subject_str))
                            continue;

                        questionSet.couponIcon = coupon_icon;
                        questionSet.couponLabel = coupon_label;
                        questionSet.expressIcon = express_icon;
                        questionSet.expressLabel = express_label;
                        // free gives status 4 if bought, else 2. identity gives 4 only if
                        // qualified and bought, else 3. product gives 4 if qualified, else 1 with
                        // a price. course sets are dropped. Any other value leaves status
                        // untouched, and the set is still added.
                        switch (questionSet.usability) {
                            case "free":
                                //是否已购买
                                if (CommonUtil.checkVirtualGoods("question_set", questionSet.no)) {
                                    //已购买
                                    questionSet.status = 4;
                                    questionSet.statusText = status_text2;
                                } else {
                                    questionSet.status = 2;
                                    questionSet.statusText = status_text1;
                                }
                                break;
                            case "identity":
                                //身份验证是否通过
                                if (CommonUtil.checkQualification("question_set", questionSet.no)) {
                                    //是否已购买
                                    if (CommonUtil.checkVirtualGoods("question_set", questionSet.no)) {
                                        //已购买
                                        questionSet.status = 4;
                                        questionSet.statusText = status_text2;
                                    } else {
                                        questionSet.status = 3;
                                        questionSet.statusText = questionSet.identity_name + status_text3;
                                    }
                                } else {
                                    questionSet.status = 3;
                                    questionSet.statusText = questionSet.identity_name + status_text3;
                                }
                                break;
                            case "product":
                                //身份验证是否通过
                                if (CommonUtil.checkQualification("question_set", questionSet.no)) {
                                    questionSet.status = 4;
                                    questionSet.statusText = status_text2;
                                } else {
                                    questionSet.status = 1;
                                    // The price text comes from the first case flagged default;
                                    // for example, amount 99 gives ￥99. If no case is flagged
                                    // default, statusText is left unchanged.
                                    for (int j = 0; j < questionSet.case_list.size(); j++) {
                                        QuestionSetBean.CaseListBean caseListBean = questionSet.case_list.get(j);
                                        if (caseListBean.defaultX) {
                                            questionSet.statusText = "￥" + caseListBean.amount;
                                            break;
                                        }
                                    }
                                }
                                break;
                            case "course":
                                // continue here skips to the next set in the for loop, so course
                                // sets never reach datasTmp.
                                continue;
                        }
                        datasTmp.add(questionSet);
                    }
                    // The whole filtered list is emitted once, as a single item.
                    subscriber.onNext(datasTmp);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<QuestionSetBean>>() {
                        @Override
                        public void call(List<QuestionSetBean> datasTmp) {
                            // Clearing first makes each load replace the rows instead of appending
                            // to them.
                            adapter.clear();
                            adapter.addAll(datasTmp);
                        }
                    });
        }
    }

    @Override
    public void reload(String param) {
        // Reload asks for unit data with LOCAL, and the result again flows through
        // onConstructUnitData.
        constructUnitData(LOCAL);
    }

    /**
     * Wired by the view binding to the header container and the left button. Each click runs the
     * command stored from the unit data.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_header_container:
                Pdu.cmd.run(this, subjectswitchbar_cmdType, subjectswitchbar_param);
                break;
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current items, which are the filtered sets in their
        // order.
        QuestionSetBean questionSet = adapter.getItem(position);
        // The updated text replaces the stored parameter, so the next click starts from it and
        // rewrites the same node.
        cmdListclickParam = Pdu.dp.updateNode(cmdListclickParam, "options.constructParam.no", questionSet.no);
        Pdu.cmd.run(this, cmdListclickCmdType, cmdListclickParam);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does only what the left-button command does.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }
}
