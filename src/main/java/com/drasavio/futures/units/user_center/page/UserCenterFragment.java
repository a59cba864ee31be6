package com.drasavio.futures.units.user_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.adapter.GlideCircleTransform;
import com.drasavio.futures.ui.base.BaseMainFragment;
import com.drasavio.futures.units.user_center.adapter.UserCenterBtnAdapter;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的tab主页
 */
public class UserCenterFragment extends BaseMainFragment implements RecyclerArrayAdapter.OnItemClickListener {

    View blankLine;

    View blankLineTopline;


    View topbarUnderline;

    RelativeLayout barLayout;
    LinearLayout llUserCenter;
    LinearLayout llMenu;
    EasyRecyclerView ervBtn;
    private String pages_userinfo, pages_userinfo_nickname, pages_userinfo_mobile, pages_userinfo_password, pages_setting;
    private UserCenterBtnAdapter btnAdapter;

    View blankLineUnderline;
    ImageView ivUserHead;
    TextView tvUserNickName;
    TextView tvUserMobile;
    ImageView ivArrowR;
    LinearLayout llUserIntro;

    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    LinearLayout llTopbarRight;

    private String topbarTitle, portrait_url, nickname, mobile;
    private String num = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        //隐藏左箭头
        llTopbarLeft.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);
        topbarUnderline.setVisibility(View.VISIBLE);
        llUserIntro.setBackgroundColor(Style.white1);
        llMenu.setBackgroundColor(Style.white1);
        //分割线样式
        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);
        llUserCenter.setBackgroundColor(Style.gray5);
        tvUserNickName.setTextColor(Style.black1);
        tvUserNickName.setTextSize(SkbApp.style.fontsize(50, false));
        tvUserMobile.setTextColor(Style.gray2);
        tvUserMobile.setTextSize(SkbApp.style.fontsize(24, false));

        ervBtn.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁止recycleview滚动
            }
        });
        btnAdapter = new UserCenterBtnAdapter(getContext());
        ervBtn.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMessageNum();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        constructUnitData();
        //获取消息
        getMessageNum();
    }

    @Override
    public void onConstructUnitData(final String constructUnitData, boolean isLocal, String responseObj) {
        final JSONObject pbUnitDataJsonObj = JsonUtil.toJSONObject(constructUnitData);

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                pages_userinfo = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo");
                pages_userinfo_nickname = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo_nickname");
                pages_userinfo_mobile = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo_mobile");
                pages_userinfo_password = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo_password");
                pages_setting = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.setting");

                //界面数据
                String mainObjStr = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.topbar");
                JSONObject mainObj = JsonUtil.toJSONObject(mainObjStr);//取topbar
                topbarTitle = JsonUtil.getJsonData(mainObj, "title");
                portrait_url = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.userinfo.portrait");
                portrait_url = Pdu.dp.str(portrait_url);
                nickname = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.userinfo.nickname");
                nickname = Pdu.dp.str(nickname);
                mobile = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.userinfo.mobile");
                mobile = Pdu.dp.str(mobile);
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io())//线程调度：子线程开始线程
                .observeOn(AndroidSchedulers.mainThread())//线程调度：主线程（UI）执行操作
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   tvTopbarTitle.setText(topbarTitle);
                                   RequestOptions options = new RequestOptions();
                                   options.transform(new GlideCircleTransform(ivUserHead.getContext()));//圆形头像
                                   Glide.with(SkbApp.getmContext())
                                           .load(portrait_url)
                                           .apply(options)
                                           .into(ivUserHead);
                                   tvUserNickName.setText(nickname);
                                   tvUserMobile.setText(mobile);
                               }
                           }
                );

        //菜单
        String menuStr = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.menu");
        JSONArray menuArray = JsonUtil.toJSONArray(menuStr);
        llMenu.removeAllViews();

        if (menuArray == null) {
            return;
        }
        for (int i = 0; i < menuArray.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.view_user_center_menu_item, null);
            LinearLayout tipLayout = (LinearLayout) view.findViewById(R.id.ll_menu_item);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_menu);
            TextView tv = (TextView) view.findViewById(R.id.tv_menu);
            tv.setTextColor(Style.gray2);
            tv.setTextSize(SkbApp.style.fontsize(28, false));

            JSONObject menuObj = menuArray.getJSONObject(i);
            String iconStr = menuObj.getString("icon");
            String imageUrl = SkbApp.style.iconStr(iconStr);
            Glide.with(SkbApp.getmContext()).load(imageUrl).into(iv);
            String menuName = menuObj.getString("label");
            tv.setText(menuName);
            JSONObject cmdClickObj = menuObj.getJSONObject("cmd_click");
            String cmdType = "", paramStr = "";
            if (cmdClickObj != null) {
                cmdType = cmdClickObj.getString("cmdType");
                paramStr = cmdClickObj.getJSONObject("param").toJSONString();
            }
            tipLayout.setOnClickListener(new MenuItemOnClick(cmdType, paramStr));

            llMenu.addView(view);
            if (i < menuArray.size() - 1) {
                View view1 = new View(getContext());
                view1.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1));
                llMenu.addView(view1);
            }
        }


        //列表数据
        String btnStr = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.btnlist");
        JSONArray btnArray = JsonUtil.toJSONArray(btnStr);
        List<Object> btnList = new ArrayList<>();
        for (int i = 0; i < btnArray.size(); i++) {
            JSONArray btnLinesArray = btnArray.getJSONArray(i);
            for (int j = 0; j < btnLinesArray.size(); j++) {
                UserCenterBtnBean btnBean = JsonUtil.toJSONObject(btnLinesArray.getJSONObject(j), UserCenterBtnBean.class);

                //进行特殊处理
                if (btnBean.type.equals("distribution") && !Pdu.dp.get("p.user.distribution.is_factor").equals("1")) {
                    continue;//不是经销商则跳过不显示
                } else if (btnBean.type.equals("message")) {//消息设置num
                    btnBean.num = num;
                }

                if (i == btnArray.size() - 1 && j == btnLinesArray.size() - 1) {
                    btnBean.isEnd = true;
                }
                btnList.add(btnBean);
            }
            if (i < btnArray.size() - 1) {
                btnList.add("");
            }
        }
        btnAdapter.clear();
        btnAdapter.addAll(btnList);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageNum();
    }

    public void getMessageNum() {
        Api api = new Api("message", "unread", "", new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean success) {
                JSONObject data1 = JsonUtil.toJSONObject(data);
                num = JsonUtil.getJsonData(data1, "rt.d.data");
                constructUnitData(); //更新unit
            }

            @Override
            public void onError(String express) {

            }
        }, activity);
        api.request();
    }

    @Override
    public void reload(String ext_data) {
        constructUnitData(LOCAL);
    }


    @Override
    public void onItemClick(int position) {
        Object object = btnAdapter.getItem(position);
        if (object instanceof UserCenterBtnBean) {
            UserCenterBtnBean btnBean = (UserCenterBtnBean) object;
            String cmdType = "";
            String paramStr = "";
            if ("normal".equals(btnBean.type) || "download_my".equals(btnBean.type) || "distribution".equals(btnBean.type)  || "message".equals(btnBean.type)) {//直接走cmd
                if (btnBean.cmd_click != null) {
                    cmdType = btnBean.cmd_click.cmdType;
                    paramStr = btnBean.cmd_click.param != null ? btnBean.cmd_click.param.toString() : "";
                    Pdu.cmd.run(activity, cmdType, paramStr);
                }
            } else { //特殊处理
                switch (btnBean.type) {
                    case "subject":
                        if (btnBean.cmd_click != null) {
                            cmdType = btnBean.cmd_click.cmdType;
                            paramStr = btnBean.cmd_click.param != null ? btnBean.cmd_click.param.toString() : "";
                            Pdu.cmd.run(activity, cmdType, paramStr);
                        }
                        break;
                    case "logout":
                        Api api = new Api(baseUnit.unitKey, "logout", "", new ApiCallBack() {
                            @Override
                            public void onResponse(String data, boolean success) {
                                JSONObject dataJsonObj = JsonUtil.toJSONObject(data);
                                JSONObject rt = dataJsonObj.getJSONObject("rt");
                                if (rt.getBooleanValue("s")) {
                                    JSONObject d = rt.getJSONObject("d");
                                    JSONObject cmdNext = d.getJSONObject("cmd_next");
                                    String cmdType = cmdNext.getString("cmdType");
                                    String paramStr = cmdNext.getJSONObject("param").toJSONString();
                                    Pdu.cmd.run(activity, cmdType, paramStr);
                                }
                            }

                            @Override
                            public void onError(String express) {
                                Alert.open(express);
                            }
                        }, activity);
                        api.request();
                        break;
                    case "user_setting":
                        Intent intent = new Intent(activity, UserCenterSettingActivity.class);
                        intent.putExtra("unit", activity.baseUnit);
                        intent.putExtra("pages_setting", pages_setting);
                        activity.startActivityForResult(intent, 1);
                        break;
                }
            }
        }

    }

    public void onClick() {
        Intent intent = new Intent(activity, UserCenterInfoActivity.class);
        intent.putExtra("unit", activity.baseUnit);
        intent.putExtra("pages_userinfo", pages_userinfo);
        intent.putExtra("pages_userinfo_mobile", pages_userinfo_mobile);
        intent.putExtra("pages_userinfo_nickname", pages_userinfo_nickname);
        intent.putExtra("pages_userinfo_password", pages_userinfo_password);
        activity.startActivityForResult(intent, 1);
    }

    private class MenuItemOnClick implements View.OnClickListener {
        private String cmdType;
        private String param;

        public MenuItemOnClick(String cmdType, String param) {
            this.cmdType = cmdType;
            this.param = param;
        }

        @Override
        public void onClick(View view) {
            Pdu.cmd.run(getActivity(), cmdType, param);
        }
    }

    private void initData() {

    }
}
