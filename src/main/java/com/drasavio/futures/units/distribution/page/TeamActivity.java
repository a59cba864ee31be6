/*
 * Shows the team of one member as a refreshable, paged list under a top bar titled with that
 * member's name. initData reads the member's id and name from the launching intent, and initView
 * binds the views and prepares the list. onConstructUnitData takes the unit data JSON, builds the
 * top-bar icon, empty view and adapter, and then starts the first load. Paging works as in
 * MyTeamFragment, except that each request also sends the member's id as uid.
 */
package com.drasavio.futures.units.distribution.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.drasavio.futures.units.distribution.adapter.TeamAdapter;
import com.drasavio.futures.units.distribution.model.TeamBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ImageView ivTopbarLeft;
    TextView tvTopbarTitle;
    EasyRecyclerView ervNews;
    View topbarUnderline;
    TeamAdapter adapter;
    /**
     * Paging cursor: the last loaded member's id for "down", empty after "up".
     */
    String last_id;

    /**
     * Member whose team is listed; it is sent as uid with every request.
     */
    String id;
    /**
     * Member's name, shown as the top-bar title.
     */
    String name;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        topbarUnderline.setVisibility(View.VISIBLE);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        ervNews.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(this, 10));
        dividerDecoration.setDrawLastItem(false);//最后一个不给 Divider
        ervNews.addItemDecoration(dividerDecoration);
        ervNews.setRefreshListener(this);
        // The spinner stays until the first "up" response arrives; the adapter does not exist yet
        // and is built in onConstructUnitData.
        ervNews.setRefreshing(true);
        tvTopbarTitle.setText(name);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_user_news;
    }

    @Override
    public void onConstructUnitData(String unitData, boolean showLoading, String errMsg) {
        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);

        // The left top-bar icon comes from data.pages.main.topbar.btn_left.icon in the unit data
        // and is tinted gray2.
        String getIconStr = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar." + "btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(getIconStr), Style.gray2, ivTopbarLeft);

        // The team section of the unit data configures both the adapter and the "noitem" text of
        // the empty view.
        JSONObject teamJsonObject = JsonUtil.toJSONObject(JsonUtil.getJsonData(jsonObject, "data.pages.main.area_list." + "team"));

        View view = CommonUtil.getEmptyView(JsonUtil.getJsonData(teamJsonObject, "noitem"));
        ervNews.setEmptyView(view);

        adapter = new TeamAdapter(this, teamJsonObject);
        ervNews.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        // Unlike in MyTeamFragment, no item click listener is registered on this adapter.
        adapter.setNoMore(R.layout.view_nomore);

        onRefresh();
    }

    /**
     * Wired to the top-bar left button by the view binding; closes this screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void reload(String data) {
    }

    @Override
    public void onRefresh() {
        getNewsList("up");
    }

    private void getNewsList(final String type) {
        LogUtil.e("type=" + type);
        if ("down".equals(type)) {
            if (adapter.getCount() > 0)
                last_id = adapter.getItem(adapter.getCount() - 1).id;
        } else {
            last_id = "";
        }

        Map<String, Object> m = new HashMap<>();
        m.put("last_id", TextUtils.isEmpty(last_id) ? null : last_id);
        m.put("type", type);
        m.put("uid", id);

        String post = new JSONObject(m).toJSONString();

        // The unit key here is the literal "distribution" rather than a value taken from the
        // intent.
        new Api("distribution", "get_team_list", post, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean showLoading) {
                LogUtil.e(data);
                // A refresh stops the spinner and empties the list before parsing, so a failed
                // refresh leaves the list empty.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    adapter.clear();
                }
                JSONObject jsonObject = JsonUtil.toJSONObject(data);
                if (jsonObject != null) {
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    boolean success = rt.getBooleanValue("s");
                    JSONObject d = rt.getJSONObject("d");
                    if (success) {
                        JSONArray data1 = d.getJSONArray("data");
                        List<TeamBean> teamList = data1.toJavaList(TeamBean.class);
                        // Every member loaded here gets flag = true before reaching the adapter;
                        // MyTeamFragment does not set it.
                        for (int i = 0; i < teamList.size(); i++) {
                            TeamBean teamBean = teamList.get(i);
                            teamBean.flag = true;
                        }
                        adapter.addAll(teamList);
                    } else {
                        adapter.pauseMore();
                    }
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onError(String response) {
                // Errors show an alert and keep the current rows; only the spinner or the
                // load-more footer is reset.
                LogUtil.e(response);
                Alert.open(response);
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                } else {
                    adapter.pauseMore();
                }
            }
        }, this).request();
    }

}
