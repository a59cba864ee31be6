/*
 * Lets the user pick a subject group, up to five "extend" filter options and then a subject, and
 * submits that choice to the unit's "submit" API before moving on. The unit data arrives in
 * onConstructUnitData, which reads texts, commands and stored JSON from Pdu.dp and settles the
 * current group. refreshSubExAndSub then parses that group's extend fields and its area- and
 * option-filtered subjects, and the two generate methods turn those models into expandable adapter
 * rows. subjectgroupKey, subExKeys, subExSubtitle, subjectKey, subjectModel and subjectExtendModel
 * are shared by every handler. Each change of choice updates them, recomputes the models and
 * rebuilds both lists in that order.
 */
package com.drasavio.futures.units.user_subject.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.utils.Tool;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_subject.adapter.SubjectAdapter;
import com.drasavio.futures.units.user_subject.adapter.SubjectExtendAdapter;
import com.drasavio.futures.units.user_subject.adapter.SubjectGroupAdapter;
import com.drasavio.futures.units.user_subject.model.SubjectExtendLevel0Item;
import com.drasavio.futures.units.user_subject.model.SubjectExtendLevel1Item;
import com.drasavio.futures.units.user_subject.model.SubjectExtendModel;
import com.drasavio.futures.units.user_subject.model.SubjectGroupModel;
import com.drasavio.futures.units.user_subject.model.SubjectLevel0Item;
import com.drasavio.futures.units.user_subject.model.SubjectLevel1Item;
import com.drasavio.futures.units.user_subject.model.SubjectModel;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.EasyShapeUtils;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSubjectActivity extends BaseActivity {


    @BindView(com.drasavio.futures.R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(com.drasavio.futures.R.id.barLayout)
    RelativeLayout barLayout;
    @BindView(com.drasavio.futures.R.id.iv_place)
    ImageView ivPlace;
    @BindView(com.drasavio.futures.R.id.rv_subject_extand)
    RecyclerView rvSubjectExtand;
    @BindView(com.drasavio.futures.R.id.activity_user_subject)
    LinearLayout activityUserSubject;
    @BindView(com.drasavio.futures.R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(com.drasavio.futures.R.id.underline)
    View underline;
    @BindView(com.drasavio.futures.R.id.ll_subject_bottom)
    LinearLayout llSubjectBottom;
    /**
     * Full-screen window around rvSubjectGroup. It is opened only by onWindowFocusChanged, and it
     * is dismissed when a group is picked or the activity is destroyed.
     */
    private PopupWindow popupWindow;
    private SubjectGroupAdapter subjectGroupAdapter;
    private EasyRecyclerView rvSubjectGroup;
    @BindView(com.drasavio.futures.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(com.drasavio.futures.R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(com.drasavio.futures.R.id.tv_topbarTitle)
    TextView tvTopbarTitle;
    @BindView(com.drasavio.futures.R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(com.drasavio.futures.R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(com.drasavio.futures.R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(com.drasavio.futures.R.id.tvReplace)
    TextView tvReplace;
    @BindView(com.drasavio.futures.R.id.tvDataNull)
    TextView tvDataNull;
    @BindView(com.drasavio.futures.R.id.ll_area_box_bottom)
    LinearLayout llBottomArea;
    @BindView(com.drasavio.futures.R.id.bottom_line)
    View topbarUnderline;
    @BindView(com.drasavio.futures.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;

    /**
     * Index of the group row that currently carries isSelected. It lets a new pick clear the old
     * row before marking the new one.
     */
    private int sujectGroupPosition = 0;
    /**
     * Group whose extend fields and subjects are shown. An empty string makes onConstructUnitData
     * open the image chooser instead of building the lists.
     */
    private String subjectgroupKey;
    private String subjectKey;
    /**
     * Chosen option key for each extend field, one slot per field. An empty slot means no choice,
     * and refreshSub then skips filtering by that field.
     */
    private String subExKeys[] = {"", "", "", "", ""};
    /**
     * Label shown under each extend field, kept the same length as subExKeys. A slot holds
     * lable_no_extend until an option key in subExKeys matches.
     */
    private String[] subExSubtitle = new String[subExKeys.length];
    private SubjectGroupModel subjectGroupModel;
    private SubjectModel subjectModel;
    private SubjectExtendModel subjectExtendModel;
    private SubjectExtendAdapter subjectExtendAdapter;
    private SubjectAdapter subjectAdapter;
    /**
     * Index of the top-level subject that holds the selected child, or -1 when none does.
     * generateSubjectData sets it, and callers then expand that row.
     */
    private int subGroupExpandPos = 0;
    private String area_box_cmdType;
    private String area_box_param;
    private String btn_left_cmdType;
    private String btn_left_param;
    private String nextaction;
    private String no;
    private String actions;
    private String subject_extend;
    private String name;
    private String subject;
    private String setting;
    private String lable_no_extend;
    /**
     * Progress objects keyed by subject key, each read for its "done" count. It stays null when
     * nothing is stored, and all progress then shows as 0.
     */
    private Map<String, Object> subject_process_map;
    /**
     * Becomes true only as the last step of a finished onConstructUnitData, so
     * onWindowFocusChanged never acts on half-built adapters.
     */
    private boolean dataIsBinded = false;
    /**
     * Group key stored in the user setting. The stored extend choices are restored only when the
     * current group equals it.
     */
    private String subjectgroupKey_orgin;
    /**
     * Area setting captured when the page opens. The top-bar left button compares it with the
     * current setting to see whether the area changed meanwhile.
     */
    private String tempAreaKey;
    /**
     * Group returned by the chooser while the adapters did not exist yet. onConstructUnitData uses
     * it once and then clears it.
     */
    private String chosenGroupKey;

    @Override
    public int bindLayout() {
        return com.drasavio.futures.R.layout.activity_user_subject;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Snapshot used only by the ll_topbar_Left click to detect an area change made while this
        // page was open.
        tempAreaKey = Pdu.dp.get("p.user.setting.area");
        no = getIntent().getStringExtra("no");
        name = getIntent().getStringExtra("name");
        actions = getIntent().getStringExtra("action");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // Reset so the focus handler stays idle until onConstructUnitData has rebuilt everything.
        dataIsBinded = false;
        ivTopbarMiddle.setVisibility(View.VISIBLE);

        barLayout.setBackgroundColor(Style.white1);
        activityUserSubject.setBackgroundColor(Style.gray5);
        llSubjectBottom.setBackgroundColor(Style.gray6);
        topbarUnderline.setBackgroundColor(Style.gray4);
        EasyShapeUtils.setShapeCorner_Color(tvReplace, Style.themeA1, 8);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(30, false));

        // The popup content is inflated here once, and its list keeps the same SubjectGroupAdapter
        // for as long as the activity lives.
        View contentViewSubjectGroup = View.inflate(this, com.drasavio.futures.R.layout.popupwindow_subject, null);
        rvSubjectGroup = contentViewSubjectGroup.findViewById(com.drasavio.futures.R.id.rv_subject_group);
        rvSubjectGroup.setLayoutManager(new LinearLayoutManager(this));
        if (subjectGroupAdapter == null) {
            subjectGroupAdapter = new SubjectGroupAdapter(this);
            rvSubjectGroup.setAdapter(subjectGroupAdapter);
        } else {
            subjectGroupAdapter.notifyDataSetChanged();
        }
        // Group pick from the popup. It moves the selection mark, resets the extend choices,
        // reloads the models and rebuilds both lists.
        subjectGroupAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.i("subjectGroup当前位置是：" + position);
                popupWindow.dismiss();
                ivTopbarMiddle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_r));
                if (!flTopbarMiddle.isEnabled()) {
                    flTopbarMiddle.setEnabled(true);
                }
                List<SubjectGroupModel.SubjectgroupBean> allData = subjectGroupAdapter.getAllData();
                tvTopbarTitle.setText(allData.get(position).name);
                // The old row is cleared before the new one is set. When the same row is tapped
                // again (old and new position both 2), it ends up selected rather than cleared.
                allData.get(sujectGroupPosition).isSelected = false;
                subjectGroupAdapter.notifyItemChanged(sujectGroupPosition);
                allData.get(position).isSelected = true;
                sujectGroupPosition = position;
                subjectGroupAdapter.notifyItemChanged(sujectGroupPosition);

                subjectgroupKey = allData.get(position).key;
                // A newly picked group starts with no extend filter and the placeholder label in
                // every slot.
                for (int i = 0; i < subExKeys.length; i++) {
                    subExKeys[i] = "";
                    subExSubtitle[i] = lable_no_extend;
                }
                // Only the group stored in the setting gets its saved extend choices and their
                // labels back.
                if (subjectgroupKey_orgin.equals(subjectgroupKey)) {
                    initSubExKeys();
                    setSubExSubtitle();
                }

                // The models must be recomputed before the row lists are generated, because the
                // generators read subjectExtendModel and subjectModel.
                refreshSubExAndSub();

                ArrayList<MultiItemEntity> subjectExtands = generateSubjectExtandData();
                subjectExtendAdapter.setNewData(subjectExtands);
                subjectExtendAdapter.notifyDataSetChanged();

                ArrayList<MultiItemEntity> subjectEntities = generateSubjectData();
                subjectAdapter.setNewData(subjectEntities);
                subjectAdapter.notifyDataSetChanged();
                // Opens the parent row whose child subject is the selected one, so that selection
                // stays visible.
                if (subGroupExpandPos != -1) {
                    subjectAdapter.expand(subGroupExpandPos);
                }
            }
        });
        popupWindow = new PopupWindow(contentViewSubjectGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // semi-transparent black backdrop
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        rvSubjectExtand.setLayoutManager(new LinearLayoutManager(this));
        rvSubjectExtand.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvSubject.setLayoutManager(new LinearLayoutManager(this));
        rvSubject.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void doBusiness() {
        // Starts building the unit data; reload and the chooser result call the same method again.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isSucessConstruct, String tip) {
        // On a failed construct the page keeps whatever it showed before.
        if (!isSucessConstruct) {
            return;
        }

        LogUtil.e("UserSubjectActivity  curUnitData:" + curUnitData);

        JSONObject dataObj = JsonUtil.toJSONObject(curUnitData);
        //区域选择栏
        area_box_cmdType = JsonUtil.getJsonData(dataObj, "data.area_box.cmd_click.cmdType");
        area_box_param = JsonUtil.getJsonData(dataObj, "data.area_box.cmd_click.param");
        btn_left_cmdType = JsonUtil.getJsonData(dataObj, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(dataObj, "data.topbar.btn_left.cmd_click.param");
        nextaction = JsonUtil.getJsonData(dataObj, "data.nextaction");
        // Placeholder label for extend fields that have no matching chosen option. It is copied
        // into every subtitle slot below.
        lable_no_extend = JsonUtil.getJsonData(dataObj, "data.text.lable_no_extend");
        for (int i = 0; i < subExSubtitle.length; i++) {
            subExSubtitle[i] = lable_no_extend;
        }

        //数据
        String subjectgroup = Pdu.dp.get("p.subjectgroup");
        subject_extend = Pdu.dp.get("p.subject_extend");
        String subjectProcess = Pdu.dp.get("p.user.process.exercise.chapter.subject");
        // Progress is parsed only when some is stored; otherwise subject_process_map keeps its
        // previous value.
        if (!TextUtils.isEmpty(subjectProcess)){
            subject_process_map = JsonUtil.toJSONObject(subjectProcess,Map.class);
        }
        setting = Pdu.dp.get("p.user.setting");
        // Fills subExKeys from the stored setting before the group is known. A group pick below
        // clears them again when it differs from the stored group.
        initSubExKeys();
        subjectKey = Pdu.dp.get("p.user.setting.subject");
        subject = Pdu.dp.get("p.subject");
        subjectgroupKey_orgin = Pdu.dp.get("p.user.setting.subjectgroup");
        subjectgroupKey = subjectgroupKey_orgin;
        // A group picked in the chooser before this page was bound wins once, as a pick on a bound
        // page does; the stored extend choices then apply only to the stored group.
        if (!TextUtils.isEmpty(chosenGroupKey)) {
            subjectgroupKey = chosenGroupKey;
            chosenGroupKey = null;
            if (!subjectgroupKey_orgin.equals(subjectgroupKey)) {
                Arrays.fill(subExKeys, "");
            }
        }
        // With no group (none stored, none picked), the image chooser opens and the method returns before
        // subjectExtendAdapter and subjectAdapter are created. dataIsBinded stays false, so the
        // focus handler does nothing until a later construct finishes.
        if (subjectgroupKey.equals("")) {
            Intent intent = new Intent(this, UserSubjectImageActivity.class);
            intent.putExtras(getIntent());
            intent.putExtra("unit", unit);
            startActivityForResult(intent, 1);
            return;
        }


        // Group list for the popup and the title. It may parse to null, and each use below checks
        // for that.
        subjectGroupModel = JsonUtil.toJSONObject(subjectgroup, SubjectGroupModel.class);
        if (subjectGroupModel!=null&&subjectGroupModel.subjectgroup != null) {
            // With exactly one group, that group's key replaces whatever key was stored or picked.
            if (subjectGroupModel.subjectgroup.size() == 1) {
                subjectgroupKey = subjectGroupModel.subjectgroup.get(0).key;
            }
            // Marks the row matching the current key and records its index for later selection
            // changes.
            for (int i = 0; i < subjectGroupModel.subjectgroup.size(); i++) {
                SubjectGroupModel.SubjectgroupBean subjectgroupBean = subjectGroupModel.subjectgroup.get(i);
                if (subjectgroupKey.equals(subjectgroupBean.key)) {
                    subjectgroupBean.isSelected = true;
                    sujectGroupPosition = i;
                } else {
                    subjectgroupBean.isSelected = false;
                }
            }
        }
        // Shows the no-group title. The subject list is refreshed only when there are at most one
        // group; with several groups, the popup opened by onWindowFocusChanged asks for one.
        if (TextUtils.isEmpty(subjectgroupKey)) {
            String title_no_subjectgroup = JsonUtil.getJsonData(dataObj, "data.text.title_no_subjectgroup");
            tvTopbarTitle.setText(title_no_subjectgroup);
            if (subjectGroupModel.subjectgroup!=null&&subjectGroupModel.subjectgroup.size() <= 1) {
                refreshSubExAndSub();
            }
        } else {
            // The title takes the name of the group whose key matches the current key.
            if (subjectGroupModel != null) {
                for (SubjectGroupModel.SubjectgroupBean subjectgroupBean : subjectGroupModel.subjectgroup) {
                    if (subjectgroupKey.equals(subjectgroupBean.key)) {
                        tvTopbarTitle.setText(subjectgroupBean.name);
                    }
                }
            }
            refreshSubExAndSub();
        }
        ivTopbarMiddle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_r));


        // Resolves the "{icon.back}" reference through the style, then tints the back icon gray.
        backUrl = SkbApp.style.iconStr(backUrl);
        CommonUtil.bindImgWithColor(backUrl, Style.gray2, ivTopbarLeft);


        // Cleared first so that a repeated construct, such as after reload, does not add the
        // groups twice.
        subjectGroupAdapter.clear();
        if (subjectGroupModel != null) {
            subjectGroupAdapter.addAll(subjectGroupModel.subjectgroup);
        }


        ArrayList<MultiItemEntity> subjectExtands = generateSubjectExtandData();

        // Both list adapters are created anew on every successful construct, together with their
        // click listeners.
        subjectExtendAdapter = new SubjectExtendAdapter(subjectExtands);
        subjectExtendAdapter.setActivity(UserSubjectActivity.this);
        subjectExtendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Option pick: the option's key goes into the slot of its parent field
                // (parentPosition), then labels, extend rows and filtered subjects are rebuilt.
                // subjectKey is kept, so the selection survives if that subject is still listed.
                SubjectExtendLevel1Item item = (SubjectExtendLevel1Item) adapter.getItem(position);

                int parentPosition = item.optionsBean.parentPosition;
                String key = item.optionsBean.key;
                LogUtil.d("parentPosition=" + parentPosition + ",position=" + position + ",key=" + key);
                subExKeys[parentPosition] = key;
                setSubExSubtitle();
                ArrayList<MultiItemEntity> subjectExtands = generateSubjectExtandData();
                subjectExtendAdapter.setNewData(subjectExtands);
                subjectExtendAdapter.notifyDataSetChanged();
                refreshSub(subExKeys);
                ArrayList<MultiItemEntity> subjectEntities = generateSubjectData();
                subjectAdapter.setNewData(subjectEntities);
                subjectAdapter.notifyDataSetChanged();
            }
        });
        rvSubjectExtand.setAdapter(subjectExtendAdapter);

        ArrayList<MultiItemEntity> subjectEntities = generateSubjectData();
        subjectAdapter = new SubjectAdapter(subjectEntities);
        // Subject pick: a top-level row with children only toggles open or closed. A row without
        // children, or any child row, becomes subjectKey and is submitted at once.
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemViewType = adapter.getItemViewType(position);
                LogUtil.e("点击父item,itemViewType=" + itemViewType);
                if (itemViewType == 0) {
                    SubjectLevel0Item item = (SubjectLevel0Item) adapter.getItem(position);
                    int pos = adapter.getParentPosition(item);
                    if (item.getSubItems() != null && item.getSubItems().size() > 0) {
                        if (item.isExpanded()) {
                            adapter.collapse(pos, false);
                        } else {
                            adapter.expand(pos, false);
                        }
                    } else {
                        subjectKey = item.subjectBean.key;
                        LogUtil.d("pos=" + pos + ",position=" + position + ",subjectKey=" + subjectKey);
                        // The list is rebuilt before submitting so that the new selection mark
                        // shows while the request runs.
                        ArrayList<MultiItemEntity> subjectEntities = generateSubjectData();
                        subjectAdapter.setNewData(subjectEntities);
                        subjectAdapter.notifyDataSetChanged();
                        submitSubject();
                    }
                } else if (itemViewType == 1) {
                    SubjectLevel1Item item = (SubjectLevel1Item) adapter.getItem(position);
                    int pos = item.childSubjectBean.parentPosition;

                    subjectKey = item.childSubjectBean.key;
                    LogUtil.d("parentPosition=" + pos + ",position=" + position + ",subjectKey=" + subjectKey);
                    submitSubject();
                }
            }

        });
        if (subGroupExpandPos != -1) {
            subjectAdapter.expand(subGroupExpandPos);
        }
        rvSubject.setAdapter(subjectAdapter);

        underline.setBackgroundColor(Style.gray4);

        // The place icon is set only once Glide delivers the bitmap, tinted gray2 like the other
        // icons.
        String placeUrl = SkbApp.style.icon("place");
        Glide.with(SkbApp.getmContext()).asBitmap().load(placeUrl).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Drawable d = DrawableUtil.bitmap2drawable(bitmap);
                Drawable tintDrawable = DrawableUtil.tintDrawable(d, Style.gray2);
                ivPlace.setImageDrawable(tintDrawable);
            }
        });

        // Shows the current area chain with its first entry dropped. For entries [A, B, C] the
        // bottom bar reads B, arrow, C; no arrow follows the last label.
        List<Tool.AreaGroup> curAreaGroup = Tool.getCurAreaGroup();
        if (curAreaGroup.size()>0)
            curAreaGroup.remove(0);
        llBottomArea.removeAllViews();
        for (int i = 0; i < curAreaGroup.size(); i++) {
            Tool.AreaGroup areaGroup = curAreaGroup.get(i);
            TextView areaView = new TextView(this);
            areaView.setText(areaGroup.getLabel());
            areaView.setTextSize(SkbApp.style.fontsize(30, false));
            areaView.setTextColor(Style.gray2);
            llBottomArea.addView(areaView);
            if (i != curAreaGroup.size() - 1) {
                ImageView arrowView = new ImageView(this);
                int arrowSize = DensityUtil.dp2px(this, 16);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
                layoutParams.leftMargin = DensityUtil.dp2px(this, 5);
                layoutParams.rightMargin = DensityUtil.dp2px(this, 5);
                arrowView.setLayoutParams(layoutParams);
                arrowView.setImageResource(R.drawable.arrow_r);
                llBottomArea.addView(arrowView);
            }
        }
        // Set last, after every adapter and view is ready, because onWindowFocusChanged depends on
        // it.
        dataIsBinded = true;
    }

    private void submitSubject() {

        // Payload keys are sent exactly as spelled here, including "subejct" and "subejct_extend".
        // The extend value is the whole subExKeys array, with empty slots included.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("subjectgroup", subjectgroupKey);
        dataMap.put("subejct", subjectKey);
        dataMap.put("subejct_extend", subExKeys);
        // An empty nextaction is sent as "back", and the field keeps that value for later submits.
        if (nextaction.equals("")) {
            nextaction = "back";
        }
        dataMap.put("nextaction", nextaction);
        JSONObject obj = new JSONObject(dataMap);
        loading.start();
        Api api = new Api(unit.unitKey, "submit", obj.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean isSuccess) {
                // Any exception from finishing the loading indicator is caught and logged, so the
                // response is still handled.
                try {
                    if (loading.isShow()) {
                        loading.finish();
                    }
                } catch (Exception e) {
                    LogUtil.e("user Subject loading.finish error");
                }
                JSONObject jsonObject = JsonUtil.toJSONObject(data);
                // Success only when the response's rt.s reads exactly "true". Anything else is
                // just logged below.
                boolean isSuccess_result = "true".equals(JsonUtil.getJsonData(jsonObject, "rt.s"));
                if (isSuccess_result) {
                    LogUtil.e("选择科目成功,success_result=" + data);
                    // Without an action from the intent, the server's cmd_next command decides
                    // where to go.
                    if (actions == null || actions.equals("")) {
                        String cmdType = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.cmdType");
                        String param = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.param");
                        Pdu.cmd.run(UserSubjectActivity.this, cmdType, param);
                    } else {

                        // For "course", the course unit numbered no opens directly when its
                        // subject_key list contains the stored subject key. p gets
                        // options.constructParam.no set to no; otherwise cmd_next runs.
                        if (actions.equals("course")) {
                            String index_subject_key = Pdu.dp.get("p.user.setting.subject");

                            JSONArray subject_keyArray = Pdu.dp.getJsonArray("p.course." + no + ".subject_key");
                            if (subject_keyArray.contains(index_subject_key)) {
                                String p = "{\"unitKey\":\"user_course\",\"options\":{\"constructParam\":{}}}";
                                p = Pdu.dp.updateNode(p, "options.constructParam.no", no);

                                Pdu.cmd.run(UserSubjectActivity.this, "openUnit", p);
                            } else {
                                String cmdType = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.cmdType");
                                String param = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.param");
                                Pdu.cmd.run(UserSubjectActivity.this, cmdType, param);
                            }

                        } else if (actions.equals("question_set")) {
                            // For "question_set", only the two names compared here can match. A
                            // menu entry with the same name whose subject_key list holds the
                            // stored subject supplies a new no, read from its click parameters.
                            String index_subject_key = Pdu.dp.get("p.user.setting.subject");
                            JSONArray menuArray = Pdu.dp.getJsonArray("p.menu");

                            boolean is_history_mock_test = false;
                            if (name.equals("历年真题") || name.equals("模拟试卷")) {
                                for (int i = 0; i < menuArray.size(); i++) {
                                    JSONObject question_set = menuArray.getJSONObject(i);
                                    String menu_set_name = question_set.getString("name");
                                    if (name.equals(menu_set_name)) {
                                        JSONArray subject_keyArray = question_set.getJSONArray("subject_key");
                                        if (subject_keyArray.contains(index_subject_key)) {
                                            is_history_mock_test = true;

                                            no = JsonUtil.getJsonData(question_set, "click.param.options.constructParam.no");
                                            break;
                                        }
                                    }
                                }
                            }

                            // On a match, the question-set unit opens with that no; otherwise the
                            // server's cmd_next runs.
                            if (is_history_mock_test) {
                                //跳转父级页面
                                String p = "{\"unitKey\":\"user_question_set\",\"options\":{\"constructParam\":{}}}";
                                p = Pdu.dp.updateNode(p, "options.constructParam.no", no);

                                Pdu.cmd.run(UserSubjectActivity.this, "openUnit", p);
                            } else {
                                String cmdType = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.cmdType");
                                String param = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.param");
                                Pdu.cmd.run(UserSubjectActivity.this, cmdType, param);
                            }

                        } else if (actions.equals("chapter")) {
                            // The "chapter", "wrongs", "note" and "favorite" actions each open a
                            // fixed unit and ignore cmd_next.
                            String click = CommonUtil.genClickEventJson("exer_chapter", null, null);
                            Pdu.cmd.run(UserSubjectActivity.this, "openUnit", click);
                        } else if (actions.equals("wrongs")) {
                            String click = CommonUtil.genClickEventJson("user_wrongs", null, null);
                            Pdu.cmd.run(UserSubjectActivity.this, "openUnit", click);
                        } else if (actions.equals("note")) {
                            String click = CommonUtil.genClickEventJson("user_note", null, null);
                            Pdu.cmd.run(UserSubjectActivity.this, "openUnit", click);
                        } else if (actions.equals("favorite")) {
                            String click = CommonUtil.genClickEventJson("user_favorite", null, null);
                            Pdu.cmd.run(UserSubjectActivity.this, "openUnit", click);
                        }
                        // Every non-empty action closes this page after its navigation, including
                        // action values that match none of the branches above.
                        UserSubjectActivity.this.finish();
                    }
                } else {
                    // On a rejected submit the page stays open with the selection in place.
                    LogUtil.e("选择科目失败,success_result=" + data);
                }
            }

            @Override
            public void onError(String error) {
                // Transport errors end the loading indicator and show the error text.
                loading.finish();
                Alert.open(error);
                LogUtil.e("选择科目失败,failed_result=" + error);
            }
        }, this);
        api.request();
    }

    @OnClick({com.drasavio.futures.R.id.ll_topbar_Left, com.drasavio.futures.R.id.tvReplace,
            R.id.ll_subject_bottom, R.id.fl_topbar_middle})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.drasavio.futures.R.id.ll_topbar_Left:
                //判断地区是否改变
                String areaKeyCurr = Pdu.dp.get("p.user.setting.area");

                // With the area unchanged, the configured left command runs, or the page simply
                // closes when none is configured.
                if (tempAreaKey.equals(areaKeyCurr)) {
                    if (!btn_left_cmdType.equals("")) {
                        Pdu.cmd.run(UserSubjectActivity.this, btn_left_cmdType, btn_left_param);
                    } else {
                        UserSubjectActivity.this.finish();
                    }
                } else {
                    // With the area changed, the left command runs with a "reload" click event in
                    // place of its configured parameter.
                    String p = CommonUtil.genClickEventJson("", null, "reload");
                    Pdu.cmd.run(UserSubjectActivity.this, btn_left_cmdType, p);
                }
                break;
            // tvReplace and the middle title both open the image chooser with request code 1;
            // onActivityResult handles its answer.
            case com.drasavio.futures.R.id.tvReplace:
                Intent intent = new Intent(UserSubjectActivity.this, UserSubjectImageActivity.class);
                intent.putExtra("unit", unit);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_subject_bottom:
                // Runs the area-box command read from the unit data.
                Pdu.cmd.run(UserSubjectActivity.this, area_box_cmdType, area_box_param);
                break;
            case R.id.fl_topbar_middle:

                Intent intent1 = new Intent(UserSubjectActivity.this, UserSubjectImageActivity.class);
                intent1.putExtra("unit", unit);
                startActivityForResult(intent1, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // When no group is set and the data is bound, the popup opens by itself, but only if
            // more than one group exists. The middle bar stays disabled until a popup pick
            // re-enables it.
            if (TextUtils.isEmpty(subjectgroupKey) && dataIsBinded) {
                if (subjectGroupModel != null&&subjectGroupModel.subjectgroup.size() > 1) {
                    if (!popupWindow.isShowing()) {
                        flTopbarMiddle.setEnabled(false);
                        popupWindow.showAsDropDown(barLayout, 0, 1);
                        ivTopbarMiddle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_r));
                    }
                }
            }
        }
    }


    @Override
    public void reload(String key) {
        LogUtil.e("当前是" + getClass().getName());
        // Rebuilds the page through the same construct path used at startup.
        constructUnitData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 153 from the chooser closes this page as well.
        if (requestCode == 1 && resultCode == 153) {
            UserSubjectActivity.this.finish();
        }

        // Result code 2 carries the picked group key in extra "key".
        if (requestCode == 1 && resultCode == 2) {
            String key = intent.getStringExtra("key");
            // When the first construct stopped early to open the chooser, the adapters do not
            // exist yet. The key is kept for onConstructUnitData and the construct runs again.
            if (subjectAdapter == null) {
                chosenGroupKey = key;
                constructUnitData();
                return;
            }
            // A key that matches no row falls back to the first group.
            int initPos = 0;
            List<SubjectGroupModel.SubjectgroupBean> allData = subjectGroupAdapter.getAllData();
            for (int i = 0; i < allData.size(); i++) {
                SubjectGroupModel.SubjectgroupBean subGroupBeen = allData.get(i);
                if (subGroupBeen.key.equals(key)) {
                    initPos = i;
                    break;
                }
            }
            tvTopbarTitle.setText(allData.get(initPos).name);

            // This follows the same sequence as the popup pick: move the mark, reset or restore
            // the extend choices, reload the models and rebuild the lists.
            allData.get(sujectGroupPosition).isSelected = false;
            subjectGroupAdapter.notifyItemChanged(sujectGroupPosition);
            allData.get(initPos).isSelected = true;
            sujectGroupPosition = initPos;
            subjectGroupAdapter.notifyItemChanged(sujectGroupPosition);

            subjectgroupKey = allData.get(initPos).key;
            for (int i = 0; i < subExKeys.length; i++) {
                subExKeys[i] = "";
                subExSubtitle[i] = lable_no_extend;
            }
            if (subjectgroupKey_orgin.equals(subjectgroupKey)) {
                initSubExKeys();
                setSubExSubtitle();
            }

            refreshSubExAndSub();

            ArrayList<MultiItemEntity> subjectExtands = generateSubjectExtandData();
            subjectExtendAdapter.setNewData(subjectExtands);
            subjectExtendAdapter.notifyDataSetChanged();

            ArrayList<MultiItemEntity> subjectEntities = generateSubjectData();
            subjectAdapter.setNewData(subjectEntities);
            subjectAdapter.notifyDataSetChanged();
            if (subGroupExpandPos != -1) {
                subjectAdapter.expand(subGroupExpandPos);
            }
        }
    }

    /**
     * Copies the setting's subject_extend array into subExKeys in order. Slots past the stored
     * array's length keep their current value, and a null parsed setting leaves every slot
     * unchanged.
     */
    private void initSubExKeys() {
        JSONObject jsonObject = JsonUtil.toJSONObject(setting);
        if (jsonObject != null) {
            JSONArray subject_extend = jsonObject.getJSONArray("subject_extend");


            for (int i = 0; i < subject_extend.size(); i++) {
                subExKeys[i] = subject_extend.getString(i);
            }
        }
    }

    /**
     * For each extend field at list position i, copies the label of the option whose key equals
     * subExKeys[i]. When no option matches, that slot keeps its previous label.
     */
    private void setSubExSubtitle() {
        if (subjectExtendModel != null) {
            if (subjectExtendModel.subject_extend != null) {
                for (int i = 0; i < subjectExtendModel.subject_extend.size(); i++) {
                    SubjectExtendModel.SubjectExtendBean extendBean = subjectExtendModel.subject_extend.get(i);
                    for (int j = 0; j < extendBean.options.size(); j++) {
                        SubjectExtendModel.SubjectExtendBean.OptionsBean optionsBean = extendBean.options.get(j);

                        LogUtil.i("j=" + j + ",subExKeys[i]=" + subExKeys[i] + ",optionsBean.key=" + optionsBean.key);
                        if (subExKeys[i].equals(optionsBean.key)) {
                            subExSubtitle[i] = optionsBean.label;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps only subjects whose area equals the key of some current area group, in their original
     * order, and drops subjects with an empty area. With areas [x, y] and subject areas [x, "", z,
     * y], the first and last remain. Nothing changes when there are no area groups or no subjects.
     */
    private void initAreaSub(SubjectModel subjectModel) {
        List<Tool.AreaGroup> curAreaGroup = Tool.getCurAreaGroup();
        if (curAreaGroup.size()>0
                &&subjectModel.subject!=null&&subjectModel.subject.size()>0
        ){
            List<SubjectBean> tempSubject = new ArrayList<>();
            for (int j = 0; j < subjectModel.subject.size(); j++) {
                for (Tool.AreaGroup areaGroup :curAreaGroup) {
                    SubjectBean subjectBean = subjectModel.subject.get(j);
                    if (subjectBean.area!=null&&!TextUtils.isEmpty(subjectBean.area)){
                        if (areaGroup.getKey().equals(subjectBean.area)){
                            tempSubject.add(subjectBean);
                            break;
                        }
                    }
                }
            }
            subjectModel.subject.clear();
            subjectModel.subject.addAll(tempSubject);

        }
    }

    /**
     * Picks the current group's entry from the stored extend map and wraps it as
     * {"subject_extend": entry} so it parses into SubjectExtendModel. It then refreshes the labels
     * and refilters the subjects.
     */
    private void refreshSubExAndSub() {
        Map extendMap = JsonUtil.toJSONObject(subject_extend, Map.class);
        Map<String, Object> hashMap1 = new HashMap<>();
        if (extendMap != null) {
            Object extend = extendMap.get(subjectgroupKey);
            hashMap1.put("subject_extend", extend);
        }
        String jsonString1 = new JSONObject(hashMap1).toJSONString();
        subjectExtendModel = JsonUtil.toJSONObject(jsonString1, SubjectExtendModel.class);

        setSubExSubtitle();

        refreshSub(subExKeys);
    }

    /**
     * The stored subject string is parsed again on every call. The removals made by initAreaSub
     * and refreshSub therefore act on fresh objects and never pile up across refreshes.
     */
    private SubjectModel genSubjectModel() {
        Map subjectMap = JsonUtil.toJSONObject(subject, Map.class);
        Map<String, Object> hashMap = new HashMap<>();
        Object obj = subjectMap.get(subjectgroupKey);
        hashMap.put("subject", obj);
        String jsonString = new JSONObject(hashMap).toJSONString();
        SubjectModel subjectModel = JsonUtil.toJSONObject(jsonString, SubjectModel.class);
        initAreaSub(subjectModel);
        return subjectModel;
    }


    /**
     * Applies each extend field through its fieldorder, which indexes both exKeys and each
     * subject's extend list. With exKeys[1] = "b" and subject values "a", "" and "b", the first is
     * removed, the second stays, and the third stays with only those children whose value is "b".
     */
    private void refreshSub(String[] exKeys) {
        subjectModel = genSubjectModel();
        if (subjectExtendModel != null) {
            if (subjectExtendModel.subject_extend != null) {

                for (int i = 0; i < subjectExtendModel.subject_extend.size(); i++) {
                    SubjectExtendModel.SubjectExtendBean extendBean = subjectExtendModel.subject_extend.get(i);

                    int fieldorder = extendBean.fieldorder;
                    for (int j = 0; j < subjectModel.subject.size(); j++) {
                        // no option chosen for this extend field: skip filtering by it
                        if (TextUtils.isEmpty(exKeys[fieldorder])) {
                            break;
                        }
                        SubjectBean subjectBean = subjectModel.subject.get(j);
                        if (TextUtils.isEmpty(subjectBean.extend.get(fieldorder))){
                            continue;
                        }
                        if (!exKeys[fieldorder].equals(subjectBean.extend.get(fieldorder))) {
                            subjectModel.subject.remove(j);
                            // Stepping back after a removal keeps the next subject, which moved
                            // into slot j, from being skipped.
                            j--;
                            continue;
                        }
                        if (subjectBean.child == null || subjectBean.child.size() == 0) {
                            continue;
                        }

                        // Children are filtered only inside parents that matched, and a child with
                        // an empty value is not exempt here.
                        for (int k = 0; k < subjectBean.child.size(); k++) {
                            SubjectBean subjectBean1 = subjectBean.child.get(k);
                            if (!exKeys[fieldorder].equals(subjectBean1.extend.get(fieldorder))) {
                                subjectBean.child.remove(k);
                                k--;
                            }
                        }
                    }

                }
                // The empty-data notice is updated only when the group has an extend list.
                if (subjectModel.subject.size() > 0) {
                    tvDataNull.setVisibility(View.GONE);
                } else {
                    tvDataNull.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * Builds the subject rows from subjectModel, marking the subjectKey match and computing each
     * percentage as done / questiontotal * 100 rounded half up. For example, 7 of 30 gives 23.33 +
     * 0.5, which truncates to 23.
     */
    private ArrayList<MultiItemEntity> generateSubjectData() {
        subGroupExpandPos = -1;
        ArrayList<MultiItemEntity> itemEntities = new ArrayList<>();
        if (subjectModel != null) {
            if (subjectModel.subject != null) {
                int count = subjectModel.subject.size();
                for (int i = 0; i < count; i++) {
                    SubjectBean subjectBean = subjectModel.subject.get(i);
                    if (subjectKey.equals(subjectBean.key)) {
                        subjectBean.isSelected = true;
                    } else {
                        subjectBean.isSelected = false;
                    }
                    if (subject_process_map!=null) {
                        JSONObject curSubjectProcessJsonObj = (JSONObject) subject_process_map.get(subjectBean.key);
                        if (curSubjectProcessJsonObj != null) {
                            int done = curSubjectProcessJsonObj.getIntValue("done");
                            subjectBean.process = (int) (1f * done / subjectBean.questiontotal * 100 + 0.5f);
                        } else {
                            subjectBean.process = 0;
                        }
                    }else{
                        subjectBean.process = 0;
                    }

                    SubjectLevel0Item subjectLevel0Item = new SubjectLevel0Item(subjectBean);
                    // Each child records its parent's index and whether it is the last child. When
                    // a child matches subjectKey, its parent becomes subGroupExpandPos; if several
                    // match, the last one wins.
                    for (int j = 0; j < subjectBean.child.size(); j++) {
                        SubjectBean subjectBean1 = subjectBean.child.get(j);
                        subjectBean1.parentPosition = i;
                        if (j == subjectBean.child.size() - 1) {
                            subjectBean1.isLastIndex = true;
                        } else {
                            subjectBean1.isLastIndex = false;
                        }
                        if (subjectKey.equals(subjectBean1.key)) {
                            subjectBean1.isSelected = true;
                            subGroupExpandPos = i;
                        } else {
                            subjectBean1.isSelected = false;

                        }

                        if (subject_process_map!=null){
                            JSONObject curSubjectProcessJsonObj1 = (JSONObject) subject_process_map.get(subjectBean1.key);

                            if (curSubjectProcessJsonObj1 != null) {
                                int done1 = curSubjectProcessJsonObj1.getIntValue("done");
                                subjectBean1.process = (int) (1f * done1 / subjectBean1.questiontotal * 100 + 0.5f);
                            } else {
                                subjectBean1.process = 0;
                            }
                        }else{
                            subjectBean1.process = 0;
                        }


                        subjectLevel0Item.addSubItem(new SubjectLevel1Item(subjectBean1));
                    }
                    itemEntities.add(subjectLevel0Item);
                }
            }
        }
        return itemEntities;
    }

    /**
     * Builds one header row per extend field that has options, with the option rows under it. A
     * field without options is skipped, but later fields still use their own list index for the
     * subtitle, parentPosition and subExKeys slot.
     */
    private ArrayList<MultiItemEntity> generateSubjectExtandData() {
        ArrayList<MultiItemEntity> itemEntities = new ArrayList<>();
        if (subjectExtendModel != null) {
            if (subjectExtendModel.subject_extend != null) {
                int count = subjectExtendModel.subject_extend.size();
                for (int i = 0; i < count; i++) {
                    SubjectExtendModel.SubjectExtendBean extendBean = subjectExtendModel.subject_extend.get(i);
                    if (extendBean.options.size() > 0) {

                        extendBean.subTitle = subExSubtitle[i];

                        SubjectExtendLevel0Item subjectLevel0Item = new SubjectExtendLevel0Item(extendBean);
                        for (int j = 0; j < extendBean.options.size(); j++) {
                            SubjectExtendModel.SubjectExtendBean.OptionsBean optionsBean = extendBean.options.get(j);
                            optionsBean.parentPosition = i;
                            // Marks the option whose key equals the field's chosen key, which
                            // makes the chosen option show as selected after each rebuild.
                            if (subExKeys[i].equals(optionsBean.key)) {
                                optionsBean.isSelected = true;
                            } else {
                                optionsBean.isSelected = false;
                            }

                            subjectLevel0Item.addSubItem(new SubjectExtendLevel1Item(optionsBean));
                        }
                        itemEntities.add(subjectLevel0Item);
                    }
                }
            }

        }
        return itemEntities;
    }

    @Override
    public void onBackPressed() {
        // System back always runs the configured left command, without the area check made by the
        // top-bar left button.
        Pdu.cmd.run(UserSubjectActivity.this, btn_left_cmdType, btn_left_param);
    }

    /**
     * Icon reference that onConstructUnitData resolves through SkbApp.style.iconStr, replacing
     * this value with the result before binding the back icon.
     */
    String backUrl = "{icon.back}";

}
