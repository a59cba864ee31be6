/*
 * Shows the current user's team as a paged list inside DistributionActivity. The fragment is built
 * with a team config JSON string and inflates and binds its list only once. After the host
 * activity is attached, it creates a TeamAdapter from that config and loads the first page.
 * Pull-to-refresh and the adapter's load-more footer both go through getNewsList, which posts a
 * get_team_list request to the host's unit and then either replaces or extends the list. Tapping a
 * member opens TeamActivity for that member's own team.
 */
package com.drasavio.futures.units.distribution.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseFragment;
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

public class MyTeamFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";

    /**
     * JSON text read from the arguments in onCreate; onActivityCreated parses it for the adapter
     * config and the "noitem" empty-view text.
     */
    String team;

    /**
     * Host activity, cast in onActivityCreated; its unit supplies the unitKey for requests and is
     * passed on to TeamActivity, so this fragment only works inside DistributionActivity.
     */
    DistributionActivity activity;
    private View view;
    EasyRecyclerView ervNews;
    TeamAdapter adapter;
    /**
     * Paging cursor: the id of the last loaded member for "down" requests, reset to empty on "up".
     */
    private String last_id = "";
    Unbinder unbinder;

    public MyTeamFragment() {

    }

    /**
     * Puts the team JSON under ARG_PARAM1 in the arguments bundle, so it is kept with the fragment
     * and read back in onCreate.
     */
    public static MyTeamFragment newInstance(String team) {
        MyTeamFragment fragment = new MyTeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, team);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            team = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused. The first call inflates it, binds
        // ervNews and sets up the list. Later calls detach the cached view from its old parent
        // before returning it, because a view can have only one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_distribution, null);
            unbinder = ButterKnife.bind(this, view);
            initData();
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                LogUtil.e("loadingPage已经不为空了: parent: " + parent.getClass().getSimpleName());
            }
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initView() {
        ervNews.setLayoutManager(new LinearLayoutManager(activity));
        DividerDecoration dividerDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(getActivity(), 10));
        dividerDecoration.setDrawLastItem(false);//最后一个不给 Divider
        ervNews.addItemDecoration(dividerDecoration);
        ervNews.setRefreshListener(this);
        // Shows the refresh spinner at once; the first load itself is started from
        // onActivityCreated.
        ervNews.setRefreshing(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (DistributionActivity) getActivity();

        JSONObject teamJsonObject = JsonUtil.toJSONObject(team);
        View view = CommonUtil.getEmptyView(JsonUtil.getJsonData(teamJsonObject, "noitem"));
        ervNews.setEmptyView(view);


        // The adapter is built here, not in onCreateView, because it needs the host activity,
        // which is only assigned above.
        adapter = new TeamAdapter(activity, teamJsonObject);
        ervNews.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initData() {
    }


    @Override
    public void onRefresh() {
        getNewsList("up");
    }

    private void getNewsList(final String type) {
        LogUtil.e("type=" + type);
        // Example: with 20 members loaded, "down" sends the id of item 19 as last_id, while "up"
        // clears it so the first page is requested. A "down" with an empty list keeps whatever
        // last_id held before.
        if ("down".equals(type)) {
            if (adapter.getCount() > 0)
                last_id = adapter.getItem(adapter.getCount() - 1).id;
        } else {
            last_id = "";
        }

        Map<String, Object> m = new HashMap<>();
        // An empty cursor goes out as null rather than as an empty string.
        m.put("last_id", TextUtils.isEmpty(last_id) ? null : last_id);
        m.put("type", type);

        String post = new JSONObject(m).toJSONString();

        new Api(activity.unit.unitKey, "get_team_list", post, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean showLoading) {
                LogUtil.e(data);
                // A refresh stops the spinner and clears the old rows before the response is
                // parsed, so a failed refresh leaves the list empty.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    adapter.clear();
                }
                // Expected shape: {"rt":{"s":true,"d":{"data":[...]}}}; each element of data
                // becomes a TeamBean appended to the adapter. An unparsable body or s=false pauses
                // the load-more footer instead.
                JSONObject jsonObject = JsonUtil.toJSONObject(data);
                if (jsonObject != null) {
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    boolean success = rt.getBooleanValue("s");
                    JSONObject d = rt.getJSONObject("d");
                    if (success) {
                        JSONArray data1 = d.getJSONArray("data");
                        List<TeamBean> teamList = data1.toJavaList(TeamBean.class);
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
                LogUtil.e(response);
                // An error keeps the current list and stops the refresh spinner or pauses load-more.
                Alert.open(response);
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                } else {
                    adapter.pauseMore();
                }
            }
        }, activity).request();
    }


    @Override
    public void onItemClick(int position) {
        // A member's own team opens in TeamActivity (uid = the member's id, title = nickname).
        TeamBean member = adapter.getItem(position);
        Intent intent = new Intent(activity, TeamActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("id", member.id);
        intent.putExtra("name", member.nickname);
        startActivity(intent);
    }

}
