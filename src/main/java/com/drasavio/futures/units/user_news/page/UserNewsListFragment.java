/*
 * Shows one tag's news as a pull-to-refresh list with load-more paging. newInstance packs the tag
 * id, the Api unit key and the unit JSON into arguments, which onCreate reads back. onCreateView
 * binds the views and reads the empty-view node and the list-click command from the unit JSON, and
 * onActivityCreated sets up the list and adapter, then refreshes. getNewsList serves both modes:
 * "up" clears the list and reloads from the start, and "down" pages on from the id of the last
 * loaded item. A tapped item runs the unit's list-click command with that item's wv object
 * inserted.
 */
package com.drasavio.futures.units.user_news.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseFragment;
import com.drasavio.futures.units.user_news.adapter.UserNewsAdapter;
import com.drasavio.futures.units.user_news.model.UserNewsBean;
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

public class UserNewsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Argument keys shared by newInstance and onCreate, which must use the same key for each
     * value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.erv_news)
    EasyRecyclerView ervNews;
    @BindView(R.id.erv_newslinear)
    LinearLayout ervlinear;


    private UserNewsAdapter userNewsAdapter;

    private Activity activity;
    String pb_unitData;
    View emptyView;

    /**
     * The empty string means start from the first page; it is sent to the server as null.
     */
    private String last_id = "";
    String tagsId;
    UserNewsListFragment fragment;
    private String listCmdType;
    private String listParam;
    /**
     * Unit key for the news Api; when it is empty, onRefresh sends no request.
     */
    String keys;

    public UserNewsListFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into arguments rather than fields so that onCreate can read them back from the
     * Bundle.
     */
    public static UserNewsListFragment newInstance(String tagId, String key, String pb_unitData) {
        UserNewsListFragment fragment = new UserNewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tagId);
        args.putString(ARG_PARAM2, key);
        args.putString(ARG_PARAM3, pb_unitData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null, and because keys is then empty, no request is
        // made.
        if (getArguments() != null) {
            tagsId = getArguments().getString(ARG_PARAM1);
            keys = getArguments().getString(ARG_PARAM2);
            pb_unitData = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_user_news, null);
        ButterKnife.bind(this, rv);

        // Only reads pb_unitData, which onCreate has already set, since onCreate runs before
        // onCreateView.
        initRecyclerView();
        return rv;
    }

    /**
     * Uses activity from onAttach; this must run before the first getNewsList call, which reads
     * userNewsAdapter.
     */
    private void initData() {
        ervlinear.setBackgroundColor(Style.gray5);

        ervNews.setLayoutManager(new LinearLayoutManager(activity));
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(activity, 10));
        itemDecoration.setDrawLastItem(false);//去掉最后一行
        ervNews.addItemDecoration(itemDecoration);
        ervNews.setRefreshListener(this);
        // The spinner is shown before the first "up" request, and that request's response or error
        // turns it off.
        ervNews.setRefreshing(true);
        userNewsAdapter = new UserNewsAdapter(activity);
        ervNews.setAdapter(userNewsAdapter);
        // When the list reaches its end, the adapter asks for the next page with "down".
        userNewsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        userNewsAdapter.setNoMore(R.layout.view_nomore);

        userNewsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        onRefresh();
    }

    private void initRecyclerView() {
        JSONObject unitData = JsonUtil.toJSONObject(pb_unitData);
        String nodeName = JsonUtil.getJsonData(unitData, "data.list.noitem");

        this.listCmdType = JsonUtil.getJsonData(unitData, "data.list.cmd_listclick.cmdType");
        this.listParam = JsonUtil.getJsonData(unitData, "data.list.cmd_listclick.param");

        // May be null, and then an empty result shows no empty view.
        emptyView = CommonUtil.getEmptyView(nodeName);
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(keys)) {
            getNewsList("up");
        }
    }

    private void getNewsList(final String type) {
        // With 20 items loaded, "down" takes the id of item 19 as last_id; if the adapter is
        // empty, last_id keeps its previous value.
        if ("down".equals(type)) {
            int count = userNewsAdapter.getCount();
            if (count > 0) {
                UserNewsBean userNewsBean = userNewsAdapter.getItem(count - 1);
                last_id = userNewsBean.id;
            }
        } else {
            last_id = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("last_id", TextUtils.isEmpty(last_id) ? null : last_id);
        params.put("type", type);
        params.put("tag_id", tagsId);
        String param = new JSONObject(params).toJSONString();
        new Api(keys, "get_news_list", param, new ApiCallBack() {
            @Override
            public void onResponse(String jsonStr, boolean errCode) {
                // The list is cleared before parsing, so a failed refresh still leaves it empty.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    userNewsAdapter.clear();
                }
                JSONObject respObj = JsonUtil.toJSONObject(jsonStr);
                if (respObj != null) {
                    boolean s = respObj.getJSONObject("rt").getBooleanValue("s");
                    JSONObject jsonObject = respObj.getJSONObject("rt").getJSONObject("d");

                    if (s) {
                        JSONArray dataJsArray = jsonObject.getJSONArray("data");
                        List<UserNewsBean> datas = dataJsArray.toJavaList(UserNewsBean.class);

                        userNewsAdapter.addAll(datas);
                        // The empty view appears only when, after adding, the adapter holds no
                        // items at all, as with an empty first page.
                        if (userNewsAdapter.getAllData().size() == 0) {
                            if (emptyView != null) {
                                ervNews.setEmptyView(emptyView);
                                ervNews.showEmpty();
                            }

                        }
                    } else {
                        // A failed or unreadable response pauses load-more so that it does not
                        // fire again at once.
                        userNewsAdapter.pauseMore();
                        Alert.open(jsonObject.getString("msg"));
                    }
                } else {
                    userNewsAdapter.pauseMore();
                }
            }

            @Override
            public void onError(String err) {
                LogUtil.e(err);
                Alert.open(err);
                // On error the refresh spinner is reset ("up") or load-more is paused ("down"). The
                // adapter's contents are left unchanged.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                } else {
                    userNewsAdapter.pauseMore();
                }
            }
        }, activity).request();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's data; the item's wv is written as a JSON string into
        // listParam at options.constructParam.wv, and the result runs as listCmdType.
        UserNewsBean item = userNewsAdapter.getItem(position);
        String newParam = Pdu.dp.updateNode(listParam, "options.constructParam.wv", JSONObject.toJSONString(item.wv));
        LogUtil.e(" update "+ newParam);
        Pdu.cmd.run(activity, listCmdType, newParam);
    }
}
