/*
 * Shows a paged message list with pull-to-refresh and load-more. doBusiness asks for the unit's
 * layout data, which sets the title, back icon and empty view, then wires the recycler view and
 * loads page 1 through onRefresh. getNewsList sends the current page to the unit's "get_list" API.
 * Its callback drops replies for a page that is no longer current, clears the list only for page
 * 1, appends the items and steps the page back on failure. The field page is the state shared by
 * refresh, load-more and the callbacks.
 */
package com.drasavio.futures.units.message.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.message.adapter.MessageAdapter;
import com.drasavio.futures.units.message.model.MessageBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.erv_news)
    EasyRecyclerView ervNews;
    MessageAdapter adapter;

    /**
     * Built from the layout data's "noitem" text; it stays null until onConstructUnitData runs,
     * and an empty list then shows no empty view.
     */
    View emptyView;
    /**
     * The 1-based page last requested. Load-more raises it before sending, and a failed load-more
     * lowers it again so the next attempt asks for the same page.
     */
    int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this,contentView);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36,false));
    }

    public void initData(Bundle savedInstanceState) {

    }

    public void doBusiness() {

        constructUnitData();

        ervNews.setLayoutManager(new LinearLayoutManager(this));
        ervNews.setRefreshListener(this);
        // The spinner shows at once and is cleared when the page-1 reply or an error arrives.
        ervNews.setRefreshing(true);
        adapter = new MessageAdapter(this);
        ervNews.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request: on page 2 it becomes 3, "page":3 is sent,
                // and a failure brings it back to 2.
                page++;
                getNewsList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);

        // The first load takes the refresh path, so page is reset to 1 and that reply clears the
        // adapter.
        onRefresh();
    }

    @Override
    public void onConstructUnitData(String resultData,boolean error,String type) {
        JSONObject data = JsonUtil.toJSONObject(resultData);
        String title = JsonUtil.getJsonData(data,"data.topbar.title");
        tvTopbarTitle.setText(title);
        String icon = JsonUtil.getJsonData(data,"data.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon),Style.gray2,ivTopbarLeft);

        String noitem = JsonUtil.getJsonData(data,"data.list.noitem");

        emptyView = CommonUtil.getEmptyView(noitem);
    }

    @OnClick({R.id.iv_topbar_left})
     public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes any load-more reply still in flight stale, so the check in the
        // callback ignores it.
        page = 1;
        getNewsList();
    }

    @Override
    public void reload(String cmdParam) {

    }

    private void getNewsList() {

        // Records which page this request is for, so the callback can tell whether a newer request
        // has replaced it. Example: load-more sends page 3, the user pulls to refresh so page
        // becomes 1, and the page-3 reply arrives and is dropped because 3 != 1.
        final int reqPage = page;
        Map<String,Object> param = new HashMap<>();
        param.put("page",page);

        // The request body is the JSON object {"page":n}.
        String paramStr = new JSONObject(param).toJSONString();

        Api api = new Api(unit.unitKey,"get_list",paramStr,new ApiCallBack() {
            @Override
            public void onResponse(String response,boolean fromCache) {

                LogUtil.e(response);

                if (reqPage != page) {
                    return;
                }
                // Only a page-1 reply stops the spinner and empties the adapter; later pages
                // append to what is shown.
                if (page == 1) {
                    ervNews.setRefreshing(false);
                    adapter.clear();
                }
                JSONObject responseObject = JsonUtil.toJSONObject(response);
                if (responseObject != null) {
                    // Reply shape: rt.s is the success flag and rt.d the payload, which holds the
                    // item array under "data" or an error text under "msg".
                    JSONObject rtObj = responseObject.getJSONObject("rt");
                    boolean s = rtObj.getBooleanValue("s");
                    JSONObject dataObj = rtObj.getJSONObject("d");
                    if (s) {

                        JSONArray jsonArray = dataObj.getJSONArray("data");
                        // Both the bean list and the loop come from the same array, so index i
                        // matches in each. Every item gets its raw "action" object as a JSON
                        // string, or "" when it has none.
                        List<MessageBean> list = jsonArray.toJavaList(MessageBean.class);
                        for (int i=0;i<jsonArray.size();i++) {
                            JSONObject action = jsonArray.getJSONObject(i).getJSONObject("action");
                            if (action!=null) {
                                list.get(i).setPdu(action.toJSONString());
                            }
                            else {
                                list.get(i).setPdu("");
                            }
                        }

                        adapter.addAll(list);

                        // The adapter's total is checked after adding, so the empty view appears
                        // only when page 1 came back with no items and emptyView has been built.
                        if (adapter.getAllData().size() == 0) {
                            if (emptyView != null) {
                                ervNews.setEmptyView(emptyView);
                                ervNews.showEmpty();
                            }
                        }

                    } else {
                        // A failure reported by the server rolls back a load-more page so the next
                        // attempt retries it; page 1 never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        adapter.pauseMore();
                        Alert.open(dataObj.getString("msg"));
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    adapter.pauseMore();
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.e(errorMsg);
                // Only the request that is still current may roll back the page, so a stale error
                // leaves the counter alone.
                if (reqPage == page && page > 1) {
                    page--;
                }
                Alert.open(errorMsg);
                // A network error stops the spinner, pauses load-more and leaves the current list
                // untouched.
                ervNews.setRefreshing(false);
                // Load-more is paused only when the failed request was a load-more (page above 1).
                if (reqPage > 1) {
                    adapter.pauseMore();
                }
            }
        },this);
        api.request();
    }

}
