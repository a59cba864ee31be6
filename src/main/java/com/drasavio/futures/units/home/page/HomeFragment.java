/*
 * Hosts the home tab: it inflates the home layout, lists the home blocks from c.other.block_list
 * in a vertical RecyclerView through HomeAdapter, and sets up a top bar whose title shows the
 * current subject. The adapter and top-bar commands are created on the first onConstructUnitData
 * call, and later calls only refresh the existing adapter. The static Adavertis.banner is paused
 * whenever the fragment is hidden or paused, and released on destroy. Tapping the title or the
 * replace button opens subject selection, and the right button runs the command from the unit
 * JSON.
 */
package com.drasavio.futures.units.home.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseMainFragment;
import com.drasavio.futures.units.home.adapter.HomeAdapter;
import com.drasavio.futures.units.home.blocks.Adavertis;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.EasyShapeUtils;
import com.drasavio.futures.utils.JsonUtil;

public class HomeFragment extends BaseMainFragment{
    TextView tvTitle;
    ImageView ivRight;
    RecyclerView recyclerView;
    FrameLayout rlReplace;
    RelativeLayout rl;
    TextView tvReplace;
    FrameLayout rlRight;
    private View view;
    private HomeAdapter adapter;
    private JSONArray blockArray;
    /**
     * These are path prefixes joined with a leaf name, e.g. rightJson + "icon" reads
     * data.topbar.btn_right.icon from the unit JSON.
     */
    private String rightJson = "data.topbar.btn_right.";
    private String leftJson = "data.topbar.btn_left.";
    /**
     * These are set only in the first-time branch of onConstructUnitData; until then they are
     * null, and the right-button tap runs with those values.
     */
    private String rightTopCmdType;
    private String rightTopCmdParam;
    private String leftTopCmdType;
    private String leftTopCmdParam;
    SubjectBean subjectBean = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home,null);
        ButterKnife.bind(this,view);
        // blockArray is loaded here so it is in place for the adapter built later in
        // onConstructUnitData.
        initData();
        initView();

        return view;
    }

    private void initData(){
        blockArray = Pdu.dp.getJsonArray("c.other.block_list");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            //隐藏
            if (Adavertis.banner != null) {
                Adavertis.banner.pause();
            }
        }else {
            // Coming back into view reruns construction with LOCAL, the same call that reload
            // makes.
            constructUnitData(LOCAL);
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        tvTitle.setTextColor(Style.gray2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitKey, boolean isSwitch, String cmd) {
        // The title is refreshed on every call, so a subject change shows up even when the adapter
        // is only notified.
        subjectBean = CommonUtil.getSubject();
        if (subjectBean != null)
            tvTitle.setText(subjectBean.name);
        // Only the first call parses the unit JSON and builds the adapter. Later calls keep the
        // top-bar commands and block config read then, and just redraw the existing blocks.
        if (adapter ==null){
            // The string received as unitKey is parsed here as the unit's JSON text.
            JSONObject jsonObject = JsonUtil.toJSONObject(unitKey);
            //设置头部信息
            String rightSign = JsonUtil.getJsonData(jsonObject, rightJson + "icon");
            String rightUrl = SkbApp.style.iconStr(rightSign);
            Glide.with(this).load(rightUrl).into(ivRight);
            rightTopCmdType = JsonUtil.getJsonData(jsonObject, rightJson + "cmd_click.cmdType");
            rightTopCmdParam = JsonUtil.getJsonData(jsonObject, rightJson + "cmd_click.param");
            String leftSign = JsonUtil.getJsonData(jsonObject, leftJson + "icon");
            SkbApp.style.iconStr(leftSign);
            leftTopCmdType = JsonUtil.getJsonData(jsonObject, leftJson + "cmd_click.cmdType");
            leftTopCmdParam = JsonUtil.getJsonData(jsonObject, leftJson + "cmd_click.param");

            //更换
            EasyShapeUtils.setShapeCorner_Color(tvReplace, Style.themeA1, 8);
            String string = JsonUtil.getJsonData(jsonObject, "data.blocks_config");
            // The static old-banner reference is cleared before the new adapter is created.
            Adavertis.oldBanner = null;
            adapter= new HomeAdapter(getActivity(),blockArray);
            // Passes the base unit's key, the raw blocks_config string and the list itself to the
            // adapter.
            adapter.setKey(activity.baseUnit.unitKey, string, recyclerView);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // Runs in both branches, after the list has been created or refreshed.
        activity.passivecmd();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Adavertis.banner != null) {
            Adavertis.banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After pausing, the static reference is cleared so the banner is no longer held once this
        // fragment is destroyed.
        if (Adavertis.banner != null) {
            Adavertis.banner.pause();
            Adavertis.banner = null;
        }
    }

    /**
     * 刷新event
     */
    @Override
    public void reload(String suffix) {
        constructUnitData(LOCAL);
    }

    @OnClick({R.id.rl_right, R.id.rl_replace,R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no break, a title tap falls through to the replace case and opens subject
            // selection the same way, with request code 1 on the host activity.
            case R.id.tv_title://NO BREAK
            case R.id.rl_replace:
                Intent intent = new Intent(activity, UserSubjectActivity.class);
                intent.putExtra("unit", new User_subject());
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.rl_right:
                // Uses the command read during the first onConstructUnitData pass.
                Pdu.cmd.run(getActivity(),rightTopCmdType,rightTopCmdParam);
                break;
        }
    }
}
