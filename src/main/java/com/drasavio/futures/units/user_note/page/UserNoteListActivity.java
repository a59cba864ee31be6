/*
 * Shows a paged list of the user's notes, one row per note, fetched through the "get_note_list"
 * API. initData reads the query keys and a notelist JSON config from the bundle. initView builds
 * the list, the empty view and the back icon from that config. doBusiness fetches the first page,
 * and the adapter's load-more hook fetches the later ones. All of these share last_id as the
 * paging cursor: empty means the first page, and each successful response replaces it. Row taps
 * and the back control run commands from the config through Pdu.cmd.
 */
package com.drasavio.futures.units.user_note.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_note.adapter.UserNoteListAdapter;
import com.drasavio.futures.units.user_note.model.UserNoteListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the adapter's item click listener, so a tap arrives at onItemClick with the
 * adapter position of the note.
 */
public class UserNoteListActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_note_list)
    EasyRecyclerView ervNoteList;
    @BindView(R.id.activity_user_note_list)
    LinearLayout activityUserNoteList;

    /**
     * Owns the rows shown in ervNoteList and drives the load-more and no-more footers.
     */
    private UserNoteListAdapter userNoteListAdapter;

    /**
     * Query keys copied from the incoming bundle and sent with every list request; last_id alone
     * changes, as the paging cursor.
     */
    private String type;
    private String clazzStr;
    private String point_key;
    private String qs_key;
    private String qv_key;
    private String last_id;
    private String notelist;

    /**
     * Command settings taken from the notelist config in initData: the row-click command, the
     * top-left button command, its icon and the empty-list text.
     */
    private String cmd_listclick_cmdType;
    private String cmd_listclick_param;
    private String btn_left_cmdType;
    private String btn_left_param;
    private String back_url;
    private String noitem_text;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_note_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent();
        type = savedInstanceState.getString("type");
        clazzStr = savedInstanceState.getString("class");
        point_key = savedInstanceState.getString("point_key");
        qs_key = savedInstanceState.getString("qs_key");
        qv_key = savedInstanceState.getString("qv_key");
        last_id = savedInstanceState.getString("last_id");
        notelist = savedInstanceState.getString("notelist");
        JSONObject json = JsonUtil.toJSONObject(notelist);

        // Nested values are addressed by dotted key paths into the notelist JSON.
        cmd_listclick_cmdType = JsonUtil.getJsonData(json, "cmd_listclick.cmdType");
        cmd_listclick_param = JsonUtil.getJsonData(json, "cmd_listclick.param");

        JSONObject topbar = JsonUtil.toJSONObject(JsonUtil.getJsonData(json, "topbar.btn_left"));
        btn_left_cmdType = JsonUtil.getJsonData(topbar, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(topbar, "cmd_click.param");
        back_url = JsonUtil.getJsonData(topbar, "icon");
        // The raw icon value is passed through the app style's iconStr before initView binds it to
        // the top-left image.
        back_url = SkbApp.style.iconStr(back_url);
        noitem_text = JsonUtil.getJsonData(json, "noitem_text");
    }

    @Override
    public void reload(String tipStr) {
        // Clearing the cursor makes the next response count as the first page, so onResponse
        // empties the adapter before adding rows.
        last_id = null;
        loadUserNoteListData();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);

        ervNoteList.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 10dp band in gray6 with no side padding; setDrawLastItem(false)
        // leaves no band after the final row.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray6, DensityUtil.dp2px(this, 10.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        ervNoteList.addItemDecoration(itemDecoration);

        userNoteListAdapter = new UserNoteListAdapter(this);
        ervNoteList.setAdapter(userNoteListAdapter);

        // Scrolling to the footer requests the next page with the current last_id, so pages load
        // one after another.
        userNoteListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                UserNoteListActivity.this.loadUserNoteListData();
            }
        });
        userNoteListAdapter.setNoMore(R.layout.view_nomore);
        userNoteListAdapter.setOnItemClickListener(this);

        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserNoteList.setBackgroundColor(Style.gray6);
        barLayout.setBackgroundColor(Style.white1);
        // Uses noitem_text and, below, back_url, which initData must already have set.
        View emptyView = View.inflate(this, R.layout.view_note_empty, null);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(noitem_text);
        ervNoteList.setEmptyView(emptyView);

        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
    }

    @Override
    public void doBusiness() {
        loadUserNoteListData();
    }

    private void loadUserNoteListData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("class", clazzStr);
        // Empty strings are turned into null so that blank keys go into the request as null
        // instead of "".
        paramsMap.put("point_key", TextUtils.isEmpty(point_key) ? null : point_key);
        paramsMap.put("qs_key", TextUtils.isEmpty(qs_key) ? null : qs_key);
        paramsMap.put("qv_key", TextUtils.isEmpty(qv_key) ? null : qv_key);
        paramsMap.put("last_id", TextUtils.isEmpty(last_id) ? null : last_id);
        String jsonParam = new JSONObject(paramsMap).toJSONString();
        Api api = new Api(unit.unitKey, "get_note_list", jsonParam, new ApiCallBack() {
            @Override
            public void onError(String error_result) {
                // pauseMore stops the load-more footer after a failure, and the alert appears only
                // when nothing is listed yet. A failed later page therefore keeps the rows already
                // shown.
                UserNoteListActivity.this.userNoteListAdapter.pauseMore();
                if (UserNoteListActivity.this.userNoteListAdapter.getCount() == 0) {
                    Alert.open(error_result);
                }
            }

            @Override
            public void onResponse(String success_result, boolean isCache) {
                LogUtil.e("success_result=" + success_result);
                JSONObject json = JsonUtil.toJSONObject(success_result).getJSONObject("rt");
                boolean s = json.getBooleanValue("s");
                if (s) {
                    JSONObject d = json.getJSONObject("d");
                    // An empty last_id means the first page: drop the old items
                    if (TextUtils.isEmpty(last_id)) {
                        UserNoteListActivity.this.userNoteListAdapter.clear();
                    }
                    last_id = d.getString("last_id");

                    String title = d.getString("title");
                    tvTopbarTitle.setText(title);

                    // Each list_data entry is one question holding several notes and is flattened
                    // to one row per note. For example, questions with 3 and 1 notes give 4 rows,
                    // each carrying its question's qid and text.
                    JSONArray list_data = d.getJSONArray("list_data");
                    List<UserNoteListBean> userNoteListBeanArrayList = new ArrayList<>();
                    for (int i = 0; list_data != null && i < list_data.size(); i++) {
                        JSONObject userNotes = list_data.getJSONObject(i);
                        String qc = userNotes.getString("qc");
                        String qid = userNotes.getString("qid");
                        JSONArray notes = userNotes.getJSONArray("notes");
                        for (int j = 0; j < notes.size(); j++) {
                            JSONObject noteObj = notes.getJSONObject(j);
                            UserNoteListBean userNoteListBean = JsonUtil.toJSONObject(noteObj.toJSONString(), UserNoteListBean.class);
                            userNoteListBean.qid = qid;
                            // Strip [img=...] tags from the question content
                            userNoteListBean.qc = qc.replaceAll("\\[img=..*?\\]", "");
                            userNoteListBeanArrayList.add(userNoteListBean);
                        }
                    }
                    // Appends to the existing rows; only the first-page clear above removes
                    // earlier ones.
                    UserNoteListActivity.this.userNoteListAdapter.addAll(userNoteListBeanArrayList);
                }
            }
        }, this);
        api.request();
    }

    @Override
    public void onConstructUnitData(String unitKey, boolean isSuccess, String severResult) {

    }


    @Override
    public void onItemClick(int position) {
        UserNoteListBean userNoteListBean = userNoteListAdapter.getItem(position);
        // The stored parameter string is parsed again on each tap, so the qid and other values put
        // below never carry over to the next click.
        JSONObject listclick = JsonUtil.toJSONObject(cmd_listclick_param);
        JSONObject constructParam = listclick.getJSONObject("options").getJSONObject("constructParam");
        constructParam.put("qid", userNoteListBean.qid);
        // "updnote" sets noted to "2" and "mynote" sets it to "1"; any other class leaves noted as
        // the config gave it.
        switch (clazzStr) {
            case "updnote":
                constructParam.put("noted", "2");
                break;
            case "mynote":
                constructParam.put("noted", "1");
                break;
        }
        constructParam.put("point", TextUtils.isEmpty(point_key) ? null : point_key);
        constructParam.put("qsid", TextUtils.isEmpty(qs_key) ? null : qs_key);
        constructParam.put("qvid", TextUtils.isEmpty(qv_key) ? null : qv_key);
        // Runs the config's row-click command with the edited options, which now name the tapped
        // note's question.
        Pdu.cmd.run(this, cmd_listclick_cmdType, listclick.toJSONString());
    }


    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the system back key runs the same command as the top-left button
        // instead of the default finish.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

}
