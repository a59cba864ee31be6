/*
 * Loads a course's video-on-demand entries from a remote call and shows them in a pull-to-refresh
 * expandable list. newInstance stores three strings in the arguments Bundle, and onCreate copies
 * them into mParam1 to mParam3. onCreateView inflates the layout once and caches the root; on
 * later calls it reuses that root after detaching it from its old parent. initView registers the
 * refresh listener and calls refreshList, which shows the spinner and runs onRefresh. onRefresh
 * sends the request, and its callback parses the reply and creates the adapter or swaps its data;
 * the adapter also needs the Activity that onAttach stores.
 */
package com.drasavio.futures.units.user_course.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_course.adapter.UserCourseVodExpandListAdapter;
import com.drasavio.futures.units.user_course.model.UserCourseVodBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCourseVodListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys shared by newInstance (writes) and onCreate (reads), so both must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @BindView(R.id.elv_vod)
    ExpandableListView elvVod;
    @BindView(R.id.srl_vod)
    SwipeRefreshLayout srlVod;

    /**
     * mParam1 is the first Api constructor argument, mParam2 is sent as "no" in the request body,
     * and mParam3 is handed to the adapter.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;

    /**
     * Set in onAttach; the cast throws ClassCastException if the host context is not an Activity.
     */
    private Activity activity;
    /**
     * Stays null until the first successful reply, then is reused through setNewData so the list
     * keeps one adapter.
     */
    private UserCourseVodExpandListAdapter adapter;
    /**
     * Cached root, so layout inflation and the first load happen once per fragment instance, not
     * once per view recreation.
     */
    private View view;

    public UserCourseVodListFragment() {
        // Required empty public constructor
    }

    public static UserCourseVodListFragment newInstance(String param1, String param2, String param3) {
        UserCourseVodListFragment fragment = new UserCourseVodListFragment();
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
        // When the fragment is built with the empty constructor and no arguments, all three params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Inflated without a parent, so the root's XML layout params are not resolved against
            // the container.
            view = inflater.inflate(R.layout.fragment_user_course_vod, null);
            ButterKnife.bind(this, view);

            // Must run after ButterKnife.bind, because initView uses srlVod.
            initData();
            initView();
        } else {
            // A reused root may still sit in the previous container; adding a view that already
            // has a parent throws, so it is detached first.
            if ((ViewGroup) view.getParent() != null) {
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            }
            // 将当前的Fragment(Activity)从父容器中移除
            CommonUtil.removewSelfFromParent(view);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {

        srlVod.setOnRefreshListener(this);
        // Triggers the first load; a reused root skips this, so returning to the fragment does not
        // reload.
        refreshList();
    }

    @Override
    public void onRefresh() {
        // For mParam2 "123" the body becomes {"no":"123"}.
        Map<String, Object> mapOrder = new HashMap<>();
        mapOrder.put("no", mParam2);

        String rqBody = new JSONObject(mapOrder).toJSONString();
        new Api(mParam1, "get_vod_list", rqBody,
                new ApiCallBack() {
                    @Override
                    public void onResponse(String result, boolean isFetchFromCache) {
                        // The spinner is stopped before any check, so the early returns below
                        // never leave it spinning.
                        srlVod.setRefreshing(false);

                        // An empty reply, or one lacking the substring "rt" anywhere, is ignored
                        // and the current list stays.
                        if (TextUtils.isEmpty(result)) return;
                        if (!result.contains("rt")) return;
                        JSONObject json = JsonUtil.toJSONObject(result);
                        JSONObject rt = json.getJSONObject("rt");
                        // getBooleanValue yields false when "s" is missing, so a missing flag
                        // counts as failure.
                        boolean isSuccess = rt.getBooleanValue("s");
                        if (!isSuccess) return;
                        JSONObject dj = rt.getJSONObject("d");
                        // The expected reply shape is {"rt":{"s":true,"d":{"vod_data":[...]}}}.
                        JSONArray jsonArray = dj.getJSONArray("vod_data");
                        List<UserCourseVodBean> data = jsonArray.toJavaList(UserCourseVodBean.class);
                        if (adapter == null) {
                            adapter = new UserCourseVodExpandListAdapter(
                                    data,
                                    activity,
                                    mParam3);
                            elvVod.setAdapter(adapter);
                        } else {
                            adapter.setNewData(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On error only the spinner stops; the list keeps its last data.
                        srlVod.setRefreshing(false);
                    }
                },
                getActivity()).request();
    }

    private void initData() {
    }

    /**
     * Public so other code can force a reload; the null check covers calls made before the views
     * are bound.
     */
    public void refreshList() {
        if (srlVod != null) {
            srlVod.setRefreshing(true);
        }

        onRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

}
