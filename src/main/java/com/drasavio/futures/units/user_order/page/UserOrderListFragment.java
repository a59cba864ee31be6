/*
 * Shows one tab's list of user orders inside UserOrderActivity, first filled from JSON passed in
 * the arguments, then paged from the server. onCreate reads the arguments, onCreateView builds the
 * empty view, and onActivityCreated wires the recycler view and adapter, so onAttach must already
 * have stored the activity. Pull-to-refresh is handed to the activity, and each RefreshMsgEvent
 * posted on EventBus is handled as a refresh result. Reaching the end of the list sends
 * get_order_list with the last shown order number. Both paths end in setData, which replaces the
 * rows on refresh and appends them on load-more.
 */
package com.drasavio.futures.units.user_order.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.drasavio.futures.units.user_order.adapter.UserOrderListAdapter;
import com.drasavio.futures.units.user_order.model.RefreshMsgEvent;
import com.drasavio.futures.units.user_order.model.UserOrderListBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys: param1 carries the area JSON, param2 the tab index and param3 the initial
     * list JSON.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    EasyRecyclerView recyclerView;
    FrameLayout flContainer;

    private View view;
    /**
     * Holds only the last parsed batch, not everything the adapter shows.
     */
    private List<UserOrderListBean> list;
    private String areaListStr;
    private String listDataStr;
    /**
     * Tab position, sent as the status filter on load-more and used to pick this tab's array out
     * of a refresh response.
     */
    private int index;
    private UserOrderListAdapter adapter;
    private UserOrderListBean bean;
    private String listUnitKey;
    private String listCmdType;
    /**
     * Set in onAttach; the cast means this fragment can only be attached to a UserOrderActivity,
     * and any other context throws ClassCastException.
     */
    private UserOrderActivity activity;
    private View noitemView;

    public UserOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment UserOrderListFragment.
     */
    public static UserOrderListFragment newInstance(String param1, int param2, String param3) {
        // Values go into the arguments bundle so they survive the fragment being recreated through
        // its empty constructor.
        UserOrderListFragment fragment = new UserOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, areaListStr and listDataStr stay null and the command fields are
        // never set.
        if (getArguments() != null) {
            areaListStr = getArguments().getString(ARG_PARAM1);
            index = getArguments().getInt(ARG_PARAM2);
            listDataStr = getArguments().getString(ARG_PARAM3);
            // cmdType and unitKey under cmd_click in the area JSON decide which command an item
            // click runs and for which unit.
            listCmdType = JsonUtil.getJsonData(JsonUtil.toJSONObject(areaListStr), "cmd_click.cmdType");
            listUnitKey = JsonUtil.getJsonData(JsonUtil.toJSONObject(areaListStr), "cmd_click.param.unitKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_area_list, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The check matters because onCreateView can run again for the same instance, and EventBus
        // throws if one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        list = new ArrayList<>();
        String data = JsonUtil.getJsonData(JsonUtil.toJSONObject(areaListStr), "noitem");
        // The empty-state view is built from the area JSON's noitem entry and is shown only when
        // the initial list is empty.
        noitemView = CommonUtil.getEmptyView(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is usable here because onAttach runs before onActivityCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRefreshListener(this);
        // Rows are separated by a 10dp gap in Style.gray5, and the gap is drawn after the last row
        // as well.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(activity, 10), 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new UserOrderListAdapter(activity, areaListStr);
        recyclerView.setAdapter(adapter);

        // Scrolling to the footer triggers a load-more page request.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });

        // Footer shown after adapter.stopMore is called.
        adapter.setNoMore(R.layout.view_nomore);

        //本地数据填充
        list = JsonUtil.toJSONArray(listDataStr, UserOrderListBean.class);
        // The param3 data fills the list without a network call; an empty array shows the noitem
        // view instead.
        if (list.size() > 0) {
            adapter.addAll(list);
            recyclerView.setRefreshing(false);
        } else {
            recyclerView.setEmptyView(noitemView);
            recyclerView.showEmpty();
        }

        adapter.setOnItemClickListener(new UserOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserOrderListBean data = adapter.getItem(position);
                // The clicked order's no is wrapped as {"constructParam":{"no":...}} and passed
                // with the unit key to the configured command.
                JSONObject objectParam = genParam(data.getNo());
                String jsonParam = CommonUtil.genClickEventJson(listUnitKey, objectParam, "");
                Pdu.cmd.run(activity, listCmdType, jsonParam);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (UserOrderActivity) context;
    }

    @Override
    public void onRefresh() {
        getNewsList("up");
    }

    private void getNewsList(String type) {
        // Refresh is delegated to the activity; this method sends no request of its own for it.
        if (type.equals("up")) {
            activity.getRefreshList();
        } else {
            String param_index = String.valueOf(index);
            // last_no works as the paging cursor: it is empty when nothing is shown, and with 20
            // rows it is the no of item 19.
            String param_last_no = "";
            int count = adapter.getCount();
            if (count > 0) {
                param_last_no = adapter.getItem(count - 1).getNo();
            }

            Map<String, Object> params = new HashMap<>();
            params.put("last_no", param_last_no);
            // The tab index is sent as a string, so index 2 sends status "2".
            params.put("status", param_index);

            String param = new JSONObject(params).toJSONString();
            // The request uses the activity's unit key, and a response of any status goes to
            // setData with the same type.
            new Api(activity.unit.unitKey, "get_order_list", param, new ApiCallBack() {
                @Override
                public void onResponse(String response, boolean status) {
                    LogUtil.e(response);
                    setData(type, response);
                }

                @Override
                public void onError(String msg) {
                    LogUtil.e(msg);
                    Alert.open(msg);
                    if ("up".equals(type)) {
                        recyclerView.setRefreshing(false);
                    } else {
                        // pauseMore halts the footer without marking the list finished, unlike
                        // stopMore.
                        adapter.pauseMore();
                    }
                }
            }, activity).request();
        }
    }

    private void setData(String type, String response) {
        if ("up".equals(type)) {
            recyclerView.setRefreshing(false);
        }

        // The expected shape is rt.s as the success flag and rt.d as the data. On refresh, d holds
        // one array per tab and this tab takes element index; on load-more, d is the page itself.
        JSONObject jsonResponse = JsonUtil.toJSONObject(response);
        if (jsonResponse != null) {
            JSONObject rt = jsonResponse.getJSONObject("rt");
            if (rt.getBooleanValue("s")) {
                String jsonData;
                if ("up".equals(type)) {
                    JSONArray jsonArrayData = rt.getJSONArray("d").getJSONArray(index);
                    jsonData = jsonArrayData.toJSONString();
                    recyclerView.setRefreshing(false);
                    // Clearing only on refresh makes refresh replace the rows while load-more
                    // appends to them.
                    adapter.clear();
                } else {
                    jsonData = rt.getJSONArray("d").toJSONString();
                }
                list = JsonUtil.toJSONArray(jsonData, UserOrderListBean.class);
                adapter.addAll(list);
            } else {
                // A false s, or a response that does not parse, shows the no-more footer.
                adapter.stopMore();
            }
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops events from reaching a destroyed view;
        // initView registers again if the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(RefreshMsgEvent event) {
        // Each event's message is parsed exactly like a refresh response.
        recyclerView.setRefreshing(false);
        setData("up", event.getMessage());
    }

    /**
     * Builds {"constructParam":{"no":no}} for the item-click command.
     */
    private JSONObject genParam(String no) {
        Map<String, Object> objectParams = new HashMap<>();
        objectParams.put("no", no);
        JSONObject constructParam = new JSONObject();
        constructParam.put("constructParam", new JSONObject(objectParams));
        return constructParam;
    }

}
