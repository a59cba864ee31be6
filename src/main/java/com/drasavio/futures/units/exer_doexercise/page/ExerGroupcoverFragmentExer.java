/*
 * Shows a cover page for an exercise group: a styled title and an intro line taken from a JSON
 * string passed in the arguments. newInstance stores the JSON, onCreate reads it back, and
 * getSuccessView inflates and binds the layout. startBindData then styles the views and fills
 * them, but only once, when the view is ready and binding has started. A loading overlay is hidden
 * after the container's first layout pass.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

public class ExerGroupcoverFragmentExer extends ExerBaseFragment {

    /**
     * Key under which the JSON string travels in the arguments bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * Raw JSON on arrival; initData replaces it with the JSON of the first uiList entry.
     */
    private String mParam1;

    public ExerGroupcoverFragmentExer() {
        // Required empty public constructor
    }

    public static ExerGroupcoverFragmentExer newInstance(String param1) {
        ExerGroupcoverFragmentExer fragment = new ExerGroupcoverFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // Arguments are kept when Android recreates the fragment, so the JSON survives that
        // recreation.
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
        // The hint is set before the base call, so it is already true when the base implementation
        // runs.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_exer_groupcover,null);
        // The bound fields stay null until this inflation has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void startBindData() {
        // Returns early unless the view is built, binding has started and the data is not yet
        // filled, so repeated calls do nothing.
        if(!isViewInitiated || !isStartBindData || isDataInitiated){return;}

        initView();
        initData();

        isDataInitiated = true;

        flContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the overlay is hidden only
                // once.
                flContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                flLoading.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initView(){
        // The size is obtained from the shared style with 38 as the base value rather than set
        // directly.
        tvTitle.setTextSize(SkbApp.style.fontsize(38, false));
        tvTitle.setTextColor(Style.gray1);
        line.setBackgroundColor(Style.themeA1);
        flContainer.setBackgroundColor(Style.white1);
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(30, false));
    }

    private void initData(){
        // Expects a "uiList" array with at least one entry. The guard in startBindData keeps this
        // from running a second time on the already-reduced string.
        mParam1 = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).toJSONString();

        JSONObject jsonObject = JsonUtil.toJSONObject(mParam1);

        // Dotted paths read nested fields, here "title" and "intro" inside "data".
        String title = JsonUtil.getJsonData(jsonObject, "data.title");
        String intro = JsonUtil.getJsonData(jsonObject, "data.intro");

        tvTitle.setText(title);
        tvSubtitle.setText(intro);
    }

    public void update(){
        // Only logs the class name.
        LogUtil.e(getClass().getSimpleName());
    }
}
