/*
 * Shows a refreshable list of live sessions fetched by a single request. The three arguments
 * travel in the fragment's Bundle, and onAttach stores the host activity. onCreateView builds the
 * view once, then initView reads click commands and a style from the third argument as JSON,
 * attaches the adapter and starts the first load. Both the swipe gesture and refreshList end in
 * onRefresh, whose callback replaces the adapter's contents. Item clicks choose, by live status,
 * between an alert, the live command and the replay command.
 */
package com.drasavio.futures.units.user_course.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.units.user_course.adapter.UserCourseLiveAdapter;
import com.drasavio.futures.units.user_course.model.UserCourseLiveBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCourseLiveListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1", ARG_PARAM2 = "param2", ARG_PARAM3 = "param3";

    private String mParam1, mParam2, mParam3;
    private Activity activity;
    EasyRecyclerView ervLive;
    private View view;

    private UserCourseLiveAdapter adapter;
    /**
     * The command types and parameter strings for live and replay clicks are read in initView. The
     * parameter strings are overwritten on each matching click.
     */
    private String liveCmdType;
    private String liveParam;
    private String vodCmdType;
    private String vodParam;


    public static UserCourseLiveListFragment newInstance(String param1, String param2, String param3) {
        UserCourseLiveListFragment fragment = new UserCourseLiveListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so bind, initData and initView run
        // only on the first call. Later calls reuse the view and first pass it to
        // removewSelfFromParent, so it can be returned to a new container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_course_live, null);
            ButterKnife.bind(this, view);
            initData();
            initView();
        } else {
            //view已经存在了，检查有没有父控件
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                LogUtil.e("loadingPage已经不为空了: parent: " + parent.getClass().getSimpleName());
            }
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initData() {

    }

    private void initView() {
        // activity is set in onAttach, which the lifecycle runs before onCreateView, so it is
        // available here.
        ervLive.setLayoutManager(new LinearLayoutManager(activity));
        // Keys are dotted paths into this object, e.g. "live_cmd_click.param" reads param under
        // live_cmd_click.
        JSONObject property = JsonUtil.toJSONObject(mParam3);
        //点击后调用的指令
        liveCmdType = JsonUtil.getJsonData(property, "live_cmd_click.cmdType");
        liveParam = JsonUtil.getJsonData(property, "live_cmd_click.param");
        vodCmdType = JsonUtil.getJsonData(property, "vod_cmd_click.cmdType");
        vodParam = JsonUtil.getJsonData(property, "vod_cmd_click.param");

        String style = JsonUtil.getJsonData(property, "style");
        adapter = new UserCourseLiveAdapter(activity, style);
        ervLive.setAdapter(adapter);

        ervLive.setRefreshListener(this);//设置刷新监听器
        adapter.setOnItemClickListener(this);
        refreshList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onRefresh() {
        // The body holds only the second argument, under "no". The first argument and
        // "get_live_list" are the first two Api parameters.
        Map<String, Object> body = new HashMap<>();
        body.put("no", mParam2);

        String data = new JSONObject(body).toJSONString();
        Api liveAPi = new Api(mParam1, "get_live_list", data, new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean isCache) {
                // The spinner stops on every response before parsing, and the null check skips
                // that step when the view field is not set.
                if (ervLive != null)
                    ervLive.setRefreshing(false);
                JSONObject responseObj = JsonUtil.toJSONObject(response);
                if (responseObj != null) {
                    JSONObject rt = responseObj.getJSONObject("rt");
                    // The list changes only when rt.s is true. It is cleared and then refilled, so
                    // a refresh never appends duplicates.
                    if (rt.getBooleanValue("s")) {
                        List<UserCourseLiveBean> array = rt.getJSONObject("d").getJSONArray("live_data").toJavaList(UserCourseLiveBean.class);
                        adapter.clear();
                        adapter.addAll(array);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed request only stops the spinner, and the items already shown stay.
                if (ervLive != null)
                    ervLive.setRefreshing(false);
            }
        }, activity);

        liveAPi.request();
    }

    public void refreshList() {
        if (ervLive != null)
            ervLive.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are clamped, so -1 becomes 0 and the first item is read.
        position = position < 0 ? 0 : position;

        UserCourseLiveBean bean = adapter.getItem(position);
        // Status 0 and 2 only alert, 1 runs the live command and 3 the replay command, each with
        // the item's id written at options.constructParam.id. Other values do nothing.
        switch (bean.live_status) {
            case 0://直播未开始
                Alert.open("直播未开始");
                break;
            case 1://当前正在直播,跳转直播界面
                liveParam = Pdu.dp.updateNode(liveParam, "options.constructParam.id", bean.id);
                Pdu.cmd.run(activity, liveCmdType, liveParam);
                break;
            case 2://直播已经结束
                Alert.open("直播已结束");
                break;
            case 3://直播回放
                vodParam = Pdu.dp.updateNode(vodParam, "options.constructParam.id", bean.id);
                Pdu.cmd.run(activity, vodCmdType, vodParam);
                break;
        }
    }
}
