/*
 * Shows the revenue list in an EasyRecyclerView with pull-to-refresh and load-more, paging by the
 * id of the last row. newInstance stores a JSON string in the arguments and onCreate reads it
 * back. onCreateView inflates and binds the layout only once and reuses it afterwards.
 * onActivityCreated builds the RevenueAdapter, empty view and paging hooks, then loads the first
 * page. Every load goes through getNewsList, which posts get_money_list with type "up" for refresh
 * or "down" for more; an "up" reply clears the list before adding rows.
 */
package com.drasavio.futures.units.distribution.page;

import android.content.Context;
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
import com.drasavio.futures.units.distribution.adapter.RevenueAdapter;
import com.drasavio.futures.units.distribution.model.RevenueBean;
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

public class MyRevenueFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Argument key under which newInstance stores the revenue JSON string.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Inflated root, cached across onCreateView calls so the list and adapter survive when the
     * fragment's view is recreated.
     */
    private View view;
    DistributionActivity activity;
    RevenueAdapter adapter;

    EasyRecyclerView ervNews;

    /**
     * Paging cursor: empty on refresh, otherwise the id of the last loaded row.
     */
    private String last_id="";


    Unbinder unbinder;
    String revenue;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyRevenueFragment.
     */
    public static MyRevenueFragment newInstance(String revenue) {
        MyRevenueFragment fragment = new MyRevenueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, revenue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            revenue = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On the first call the layout is inflated, bound and initialised. Later calls reuse the
        // cached view but first detach it from its old parent, because Android refuses to add a
        // view that already has a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_distribution, null);
            unbinder = ButterKnife.bind(this, view);
            initData();
            initView();

        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // This branch only logs; the detach below runs whether or not a parent exists.
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            }
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initView() {

        ervNews.setLayoutManager(new LinearLayoutManager(activity));
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray5,
                DensityUtil.dp2px(getActivity(), 1));
        // Each row is followed by a 1dp Style.gray5 divider, except the last row.
        itemDecoration.setDrawLastItem(false);
        ervNews.addItemDecoration(itemDecoration);
        ervNews.setRefreshListener(this);
        // The spinner shows at once and is stopped when the "up" reply or error arrives.
        ervNews.setRefreshing(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (DistributionActivity) getActivity();

        // The same parsed revenue object supplies the empty-list text ("noitem") and the adapter's
        // config.
        JSONObject jsonObject = JsonUtil.toJSONObject(revenue);

        //设置空布局
        String txtEmpty = JsonUtil.getJsonData(jsonObject, "noitem");
        View emptyView = CommonUtil.getEmptyView(txtEmpty);
        ervNews.setEmptyView(emptyView);

        adapter = new RevenueAdapter(activity, jsonObject);
        ervNews.setAdapter(adapter);
        // Scrolling to the end triggers a "down" load; view_nomore is shown once no more rows
        // come.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);
        // The first page is requested straight away, as a refresh.
        onRefresh();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onRefresh() {
        getNewsList("up");
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Sets the cursor, then posts the request. For example, "down" with 20 rows whose last id is
     * "57" sends last_id "57", while "up" resets it to "". A "down" on an empty adapter keeps
     * whatever cursor was left from before.
     */
    private void getNewsList(final String type) {
        LogUtil.e("type="+type);
        if ("down".equals(type)) {
            int count=adapter.getCount();
            if ( count> 0) {
                last_id = adapter.getItem(count-1).id;

            }
        } else {
            last_id = "";
        }

        Map<String, Object> param = new HashMap<>();
        // An empty cursor is sent as null, and fastjson leaves null entries out of toJSONString by
        // default, so the key is then omitted.
        param.put("last_id", TextUtils.isEmpty(last_id)?null:last_id);
        param.put("type", type);
        JSONObject jsonObject = new JSONObject(param);
        String jstr = jsonObject.toJSONString();

        //添加Api请求
        Api api = new Api(activity.unit.unitKey, "get_money_list", jstr, new ApiCallBack() {
            @Override
            public void onResponse(String resp, boolean isOk) {
                LogUtil.e(resp);
                // On "up", the spinner stops and the rows are cleared before the reply is parsed,
                // so an unparsable refresh reply leaves the list empty.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    adapter.clear();

                }
                JSONObject json = JsonUtil.toJSONObject(resp);
                if (json != null) {
                    // Expected reply shape: rt.s is the success flag and rt.d.data is the row
                    // array. On success the rows are appended; if s is false or the reply does not
                    // parse, load-more is paused.
                    JSONObject rt = json.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");

                    JSONObject d = rt.getJSONObject("d");

                    if (s) {
                        JSONArray jsonArray = d.getJSONArray("data");
                        List<RevenueBean> dataList = jsonArray.toJavaList(RevenueBean.class);

                        // addAll appends, so on "down" the new page goes after the existing rows.
                        adapter.addAll(dataList);
                    } else {
                        adapter.pauseMore();
                    }
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onError(String err) {
                LogUtil.e(err);
                // The error text is shown to the user through Alert.open.
                Alert.open(err);

                // On error the refresh spinner is reset ("up") or load-more is paused ("down"); existing rows stay.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                } else {
                    adapter.pauseMore();
                }
            }
        }, activity);

        api.request();
    }

    private void initData() {

    }
}
