/*
 * Shows the exercise's cover page. newInstance stores the page's JSON text as an argument, and
 * onCreate reads it back. getSuccessView inflates the cover layout and keeps its views.
 * startBindData then fills the title and subtitle from the first uiList item's data once the base
 * class's flags allow it. As the cover, the fragment marks itself visible before the base's
 * onActivityCreated runs, so it binds at once and does not wait for the pager to show it.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.JsonUtil;

/**
 * The exercise's cover (page type 1): the title and intro of the first uiList entry of param1.
 */
public class ExerCoverFragmentExer extends ExerBaseFragment {

    private static final String ARG_PARAM1 = "param1";

    private TextView tvTitle;
    private TextView tvSubtitle;
    private FrameLayout flContainer;
    private FrameLayout flLoading;
    private String mParam1;

    public static ExerCoverFragmentExer newInstance(String param1) {
        ExerCoverFragmentExer fragment = new ExerCoverFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This is set before super so that the startBindData call inside the base's
        // onActivityCreated already finds isStartBindData true and binds right away.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_exer_groupcover, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        flContainer = view.findViewById(R.id.fl_container);
        flLoading = view.findViewById(R.id.fl_loading);
        view.findViewById(R.id.line).setBackgroundColor(Style.themeA1);
        return view;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void startBindData() {
        // Binding happens once, and only after the view exists and the page has been made visible;
        // any earlier or repeated call returns here.
        if (!isViewInitiated || !isStartBindData || isDataInitiated) {
            return;
        }
        JSONObject cover = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0);
        flContainer.setBackgroundColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(38, false));
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvTitle.setText(JsonUtil.getJsonData(cover, "data.title"));
        tvSubtitle.setText(JsonUtil.getJsonData(cover, "data.intro"));
        // The loading overlay is hidden only after both texts and their styles are set.
        flLoading.setVisibility(View.INVISIBLE);
        isDataInitiated = true;
    }
}
