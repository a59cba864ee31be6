/*
 * Shows one exam item: a header with its name, introduction and image, then a non-scrolling list
 * of its special mock exams merged with the user's progress. initData takes ei_id from the unit's
 * construct parameter. onResume calls constructUnitData. onConstructUnitData, given new unit data,
 * reads the back command, the area list and the item record, and binds the header once. It then
 * runs getData on an IO thread, which builds a fresh list into loadedList and loads the teacher,
 * course and question-volume lookups. A main-thread callback then copies that list into the list
 * the adapter holds. The top-bar back button and the system back key both run the same configured
 * command.
 */
package com.drasavio.futures.units.exam_item.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exam_item.adapter.ExamItemAdapter;
import com.drasavio.futures.units.exam_item.model.ExamBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamItemActivity extends BaseActivity {

    private static final String TAG = "ExamItemActivity";
    /**
     * Key of this exam item under p.exam_items, read once in initData from the construct parameter
     * JSON.
     */
    private String ei_id;
    private String backCmdtype;
    private String backIcon;
    private String backParam;
    RecyclerView rvExamItem;
    TextView tvTitle;
    TextView tvDesc;
    ImageView iv;
    LinearLayout activityExamItem;
    ImageView ivTopbarLeft;

    private ExamItemAdapter adapter;
    private List<ExamBean> list;

    /**
     * Record of this exam item; it is set on the main thread in onConstructUnitData before getData
     * reads its se_ids on the IO thread.
     */
    private JSONObject itemsObject;
    View line;
    private JSONObject examObject;
    private String jsonData;
    private String arealistJson;
    private JSONObject teacherObj;
    private JSONObject coverQuestionObj;
    private JSONObject coursObj;
    /**
     * Built wholly in getData and then assigned in one step, so the callback that copies it into
     * list only ever sees a finished list.
     */
    private List<ExamBean> loadedList;

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_item;
    }

    @Override
    public void initData(Bundle extras) {
        jsonData = unit.constructParam;
        JSONObject jsonObject = JsonUtil.toJSONObject(jsonData);
        ei_id = JsonUtil.getJsonData(jsonObject, "ei_id");

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        ButterKnife.bind(this, contentView);
        bindStyle();
        list = new ArrayList<>();
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its own rows.
        rvExamItem.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    /**
     * For each id in se_ids, e.g. ["a","b"], it maps p.special_exam[id] to an ExamBean and keeps
     * the id as seid. It then looks up the user's progress under the bean's own id. A missing
     * progress entry leaves ranking and score unset and status null.
     */
    private void getData() {
        JSONObject processObject = Pdu.dp.getJsonObject("p.user.process.exam.special_exam");
        examObject = Pdu.dp.getJsonObject("p.special_exam");
        //获取id数组
        JSONArray se_ids = itemsObject.getJSONArray("se_ids");
        //获取对应的专项模考详细数据
        List<ExamBean> fresh = new ArrayList<>();
        for (int i = 0; i < se_ids.size(); i++) {
            ExamBean bean = JsonUtil.toJSONObject(examObject.getJSONObject(se_ids.getString(i)), ExamBean.class);

            bean.setSeid(se_ids.getString(i));
            JSONObject jsonObject = JsonUtil.getJSONObject(processObject, String.valueOf(bean.getId()));
            if (jsonObject != null) {
                //专项中有数据，同步到对象中，向界面传递
                bean.setRanking(jsonObject.getString("ranking"));
                bean.setScore(jsonObject.getString("score"));
                bean.setStatus(jsonObject.getString("status"));
            } else {
                // A null status marks an exam the user has no progress record for.
                bean.setStatus(null);
            }
            fresh.add(bean);
        }
        loadedList = fresh;
        teacherObj = Pdu.dp.getJsonObject("p.teacher");
        coverQuestionObj = Pdu.dp.getJsonObject("p.question_volume");
        coursObj = Pdu.dp.getJsonObject("p.course");
    }

    @Override
    protected void onResume() {
        super.onResume();
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String newUnitData, boolean isInit, String from) {
        JSONObject jsonObject = JsonUtil.toJSONObject(newUnitData);

        backCmdtype = JsonUtil.getJsonData(jsonObject, "data" + "." + "topbar" + "." + "btn_left" + "." + "cmd_click" + "." + "cmdType");
        backParam = JsonUtil.getJsonData(jsonObject, "data" + "." + "topbar" + "." + "btn_left" + "." + "cmd_click" + "." + "param");
        backIcon = JsonUtil.getJsonData(jsonObject, "data" + "." + "topbar" + "." + "btn_left" + "." + "icon");
        // The raw icon value is passed through the app style's iconStr before it is bound.
        backIcon = SkbApp.style.iconStr(backIcon);
        arealistJson = JsonUtil.getJsonData(jsonObject, "data" + ".area_list");
        this.itemsObject = Pdu.dp.getJsonObject("p.exam_items."+ei_id);
        // adapter is still null only on the first pass, so the back icon and the header are bound
        // once, not on every resume.
        if (adapter == null) {
            CommonUtil.bindImgWithColor(backIcon, Style.gray2, new ImageView[]{ivTopbarLeft});

            String name = itemsObject.getString("name");
            String introduction = itemsObject.getString("introduction");
            String img = itemsObject.getString("img");

            tvTitle.setText(name);
            tvDesc.setText(introduction);
            Glide.with(this).load(img).into(iv);
            iv.setVisibility(View.VISIBLE);
        }

        //设置adapter
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                getData();
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // The adapter receives the same list instance, refilled here on the main thread.
                list.clear();
                list.addAll(loadedList);
                if (adapter == null) {
                    adapter = new ExamItemAdapter(ExamItemActivity.this, list, arealistJson);
                    adapter.setJsonObject(teacherObj, coursObj, coverQuestionObj);
                    rvExamItem.setAdapter(adapter);
                } else {
                    // An empty rebuild keeps the previous lookup objects.
                    if (list.size()>0) {
                        adapter.setJsonObject(teacherObj, coursObj, coverQuestionObj);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public void reload(String data) {

    }

    @Override
    public void doBusiness() {

    }

    /**
     * Runs the back command taken from the unit data; both values stay null until
     * onConstructUnitData has run.
     */
    public void onViewClicked() {
        Pdu.cmd.run(this, backCmdtype, backParam);
    }

    /**
     * super is not called, so the activity does not finish by default; the configured command
     * alone decides what back does.
     */
    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, backCmdtype, backParam);
    }

    /**
     * Needs the views bound first, which is why initView calls it right after ButterKnife.bind.
     */
    private void bindStyle() {
        tvTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextColor(Style.black1);
        tvDesc.setTextSize(SkbApp.style.fontsize(28, false));
        tvDesc.setTextColor(Style.gray1);
        //内容颜色
        rvExamItem.setBackgroundColor(Style.gray5);
        //线条颜色
        line.setBackgroundColor(Style.gray4);
    }
}
