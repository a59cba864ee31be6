/*
 * Shows one kind of wallet record as a paged list that loads more pages as the user scrolls. The
 * string passed to newInstance reaches onCreate through the fragment arguments and is sent as the
 * type value in every get_recordlist request, together with the lastid cursor taken from the
 * previous reply. onResponse turns each reply into beans for the adapter and stores the next
 * cursor. On the first successful reply it shows the empty view if nothing came back. The host
 * must be a UserWalletDetailActivity, because its unit key and noitem value feed the request and
 * the empty view.
 */
package com.drasavio.futures.units.user_wallet.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_wallet.adapter.UserWalletDetailRecordAdapter;
import com.drasavio.futures.units.user_wallet.model.UserWalletDetailRecordBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户详情页面
 */
public class UserWalletDetailRecordFragment extends Fragment implements ApiCallBack {
    /**
     * Assigned when ButterKnife.bind runs in onCreateView, so it is null until then.
     */
    EasyRecyclerView ervRecord;
    private UserWalletDetailActivity activity;
    private UserWalletDetailRecordAdapter adapter;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    /**
     * Paging cursor: blank means the first page, and after each successful reply it holds the
     * lastid the server returned.
     */
    private String lastid = "";
    /**
     * True until the first successful reply arrives, because only that reply may switch the list
     * to its empty view.
     */
    private boolean isFirst = true;

    public static UserWalletDetailRecordFragment newInstance(String json) {
        UserWalletDetailRecordFragment userWalletDetailRecordFragment = new UserWalletDetailRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, json);
        userWalletDetailRecordFragment.setArguments(args);
        return userWalletDetailRecordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_wallet_detail_record, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException under any other host, and activity must be set before
        // initView and loadListData, since both read from it.
        activity = (UserWalletDetailActivity) getActivity();
        // Resetting here makes a recreated view start again from the first page, with the
        // empty-view check armed again.
        lastid = "";
        isFirst = true;
        // initView runs first so that the adapter exists before any reply reaches onResponse.
        initView();
        initData();
    }

    private void initData() {
        loadListData();
    }

    private void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", mParam1);
        // An empty cursor is sent as null rather than as an empty string, so the first call asks
        // for the first page and later calls pass the cursor from the last reply.
        map.put("lastid", TextUtils.isEmpty(lastid)?null:lastid);
        JSONObject json = new JSONObject(map);
        new Api(activity.unit.unitKey, "get_recordlist", json.toJSONString(), this, activity).request();
    }

    private void initView() {
        int padding = DensityUtil.dp2px(getContext(), 12);
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(getContext(), 0.5f), padding, padding);
        ervRecord.addItemDecoration(itemDecoration);
        ervRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = CommonUtil.getEmptyView(activity.noitem);
        ervRecord.setEmptyView(emptyView);
        adapter = new UserWalletDetailRecordAdapter(getContext());
        ervRecord.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more reuses the current lastid, so pages follow one another only after
                // a successful reply has stored its cursor.
                loadListData();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void onResponse(String response, boolean s) {
        JSONObject jsonObject = JsonUtil.toJSONObject(response);
        JSONObject rt = jsonObject.getJSONObject("rt");
        // A failed reply keeps the list, lastid and isFirst and pauses load-more, as onError
        // does.
        boolean pass = rt.getBooleanValue("s");
        if (pass) {
            JSONObject d = rt.getJSONObject("d");
            // Stored before the items are parsed, so the next load-more asks for the page after
            // this one.
            lastid = d.getString("lastid");
            JSONArray list_data = d.getJSONArray("list_data");
            List<UserWalletDetailRecordBean> list = new ArrayList<UserWalletDetailRecordBean>();
            UserWalletDetailRecordBean bean;
            for (int i = 0; i < list_data.size(); i++) {
                bean = (UserWalletDetailRecordBean) JsonUtil.toJSONObject(list_data.getJSONObject(i).toJSONString(), UserWalletDetailRecordBean.class);
                list.add(bean);
            }
            adapter.addAll(list);
            if (isFirst) {
                isFirst = false;
                // A later empty page adds nothing and leaves the list as it is; only an empty
                // first page shows the empty view.
                if (list.size() == 0) {
                    ervRecord.showEmpty();
                }
            }
        } else {
            adapter.pauseMore();
        }
    }

    @Override
    public void onError(String error) {
        adapter.pauseMore();
    }
}
