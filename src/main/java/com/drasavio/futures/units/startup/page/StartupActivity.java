package com.drasavio.futures.units.startup.page;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.pdu.widget.Confirm;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.utils.PassiveCmdUtil;
import com.drasavio.futures.utils.SharedPreferencesHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

public class StartupActivity extends BaseActivity implements ApiCallBack {
    String cmdType = "";
    String cmdParam = "";
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_time)
    TextView tvTime;

    CountDownTimer adtimer;
    @BindView(R.id.shuaxinText)
    TextView shuaxinText;
    @BindView(R.id.shuaxin_button)
    Button shuaxinButton;
    @BindView(R.id.shauxin_linear)
    LinearLayout shuaxinLinear;
    private ProgressDialog progressDialog;
    private String unitKey = "startup";
    private SharedPreferencesHelper sp;
    private String curLocationNotePath;

    @Override
    public void initData(Bundle bundle) {
        // Reboot time is stored in whole seconds, not milliseconds.
        sp =new SharedPreferencesHelper(this,"common");
        sp.put("reboot",System.currentTimeMillis()/1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PassiveCmdUtil.getInstance().checkPassivecmd();
            }
        }).start();
        String readyTime = Pdu.dp.get("c.dpstatus.updated");
        // An empty or "0" update stamp means the local data has never been synced, so the
        // first-run unit opens and this page closes.
        if(TextUtils.isEmpty(readyTime) || "0".equals(readyTime))
        {
            String params = CommonUtil.genClickEventJson("startup_first", null, "");
            Pdu.cmd.run(this, "openUnit", params);
            finish();
        }
        else
        {
            PackageInfo localPackage = null;
            boolean openGuide=false;

            try {
                localPackage = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
                int versionCode = localPackage.versionCode;
                // The stored default is 0, so a fresh install always differs from the real
                // versionCode and shows the guide.
                Integer currentVersionCode = (Integer) sp.getSharedPreference("versionCode", 0);
                if (versionCode != currentVersionCode)
                {
                    openGuide = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // openGuide is only true when getPackageInfo succeeded, so localPackage is not null
            // here.
            if (openGuide)
            {
                // Storing the current versionCode keeps the guide from showing again until the
                // next version change.
                sp.put("versionCode",localPackage.versionCode);
                String params = CommonUtil.genClickEventJson("startup_first", null, "");
                Pdu.cmd.run(this, "openUnit", params);
                finish();
            }
            else
            {
                Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
                new Api(unitKey, "", "", this, this).request();
            }
        }
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        //强制全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void doBusiness() {
        // Location starts only if fine location was already granted; no permission request is made
        // here.
        if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid(), getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
            mLocationClient.start();
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_startup;
    }


    public LocationClient mLocationClient = null;
    public MyLocationListener myLocationListener = null;

    /***
     * 初始化定位相关信息
     */
    private void initLocation() {

        // A new client is created on each call, while the listener is reused.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        if (myLocationListener == null) {
            myLocationListener = new MyLocationListener();
        }

        mLocationClient.registerLocationListener(myLocationListener);
        //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度

        option.setCoorType("bd09ll");

        option.setIsNeedAddress(true);
        //  是否包含地址信息


        option.setOpenGps(true);
        //  是否打开GPS，进行定位

        option.setIgnoreKillProcess(false);

        option.setEnableSimulateGps(false);
        //   设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * When the user returns to this page, the stored next command runs again, but only after
     * onResponse has filled cmdType.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!cmdType.equals("")) {
            Pdu.cmd.run(this, cmdType, cmdParam);
        }
    }

    /**
     * 注销定位监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if permission was granted in doBusiness.
        if(mLocationClient!= null){
            mLocationClient.unRegisterLocationListener(myLocationListener); //注销掉监听
            mLocationClient.stop();
        }
    }

    /**
     * Cancelling the ad timer when another page covers this one stops onFinish from running the
     * next command a second time after a skip or ad click.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // This closes the "f1" download loading that upgrade() opened.
        if (loading.isShow()) {
            loading.finish("f1");
        }
        if (adtimer != null) {
            adtimer.cancel();
        }
    }

    @Override
    public void reload(String taskId) {

    }

    @OnClick(R.id.shuaxin_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shuaxin_button:
                shuaxinLinear.setVisibility(View.GONE);
                loading.start();
                new Api(unitKey, "", "", this, this).request();
                break;
        }
    }

    /**
     * The argument must be a StartupActivity, or the cast throws ClassCastException.
     */
    public void upgrade(Activity activity) {
        StartupActivity startupActivity = (StartupActivity) activity;
        Beta.checkUpgrade();//查看更新信息
        startupActivity.loading.start("f1", "正在下载更新，请稍候");
    }

    @Override
    public void onResponse(String content, boolean status) {
        // Local clock offset in ms. Adding elapsedRealtime later gives server time: updated=1000 s
        // at elapsed 5000 ms stores 995000, and at elapsed 8000 ms that gives 1003000.
        String updated = JsonUtil.getJsonData(JsonUtil.toJSONObject(Pdu.dp.get("c")), "dpstatus.updated");
        sp =new SharedPreferencesHelper(this,"common");
        sp.put("serverTime",Long.parseLong(updated)*1000-SystemClock.elapsedRealtime());
        loading.finish();
        JSONObject jo = JsonUtil.toJSONObject(content);
        if (jo != null) {
            SkbApp.style.reset();
            JSONObject rt = jo.getJSONObject("rt");
            if (rt != null) {
                JSONObject upgrade = rt.getJSONObject("upgrade");
                // If an upgrade block is present, only the confirm dialog opens and cmd_next is
                // not read.
                if (upgrade != null) {
                    JSONArray btnsArray = upgrade.getJSONArray("btns");
                    String btns = "";
                    if (btnsArray != null) {
                        btns = btnsArray.toJSONString();
                    }
                    String title = upgrade.getString("title");
                    String text = upgrade.getString("text");

                    Confirm.open(this, title, text, btns);
                } else {
                    JSONObject cmd_next = rt.getJSONObject("cmd_next");
                    // Kept in fields so onRestart, the skip label and the timer can all run the
                    // same next command.
                    cmdType = cmd_next.getString("cmdType");
                    cmdParam = cmd_next.getJSONObject("param").toJSONString();
                    JSONObject ad = rt.getJSONObject("ad");
                    if (ad != null) {
                        String img = JsonUtil.getJsonData(ad, "img");
                        String config = JsonUtil.getJsonData(ad, "config");
                        final String adCmdType = JsonUtil.getJsonData(ad, "click.cmdType");
                        final String adParam = JsonUtil.getJsonData(ad, "click.param");
                        // The background and the ad click action are only set once the image has
                        // loaded.
                        Glide.with(this).load(img).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                rl.setBackground(resource);
                                rl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Pdu.cmd.run(StartupActivity.this, adCmdType, adParam);
                                    }
                                });
                            }
                        });
                        tvTime.setVisibility(View.VISIBLE);
                        // config is the ad length in seconds: "3" gives a 3000 ms countdown with
                        // one tick per second. The label shows whole seconds, rounded down.
                        adtimer = new CountDownTimer(Integer.parseInt(config) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvTime.setText(millisUntilFinished / 1000 + "s跳过");
                            }

                            @Override
                            public void onFinish() {
                                tvTime.setVisibility(View.GONE);
                                Pdu.cmd.run(StartupActivity.this, cmdType, cmdParam);
                            }
                        }.start();
                        // Tapping the label skips the ad right away, and onPause then cancels the
                        // timer.
                        tvTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Pdu.cmd.run(StartupActivity.this, cmdType, cmdParam);
                            }
                        });
                    } else {
                        Pdu.cmd.run(this, cmdType, cmdParam);
                    }
                }
            } else {
                // A response that has no "rt" object is treated the same as a body that cannot be
                // parsed, so the retry panel is shown.
                shuaxinLinear.setVisibility(View.VISIBLE);
                Alert.open("服务器忙");
            }
        } else {
            shuaxinLinear.setVisibility(View.VISIBLE);
            Alert.open("服务器忙");
        }
    }

    @Override
    public void onError(String msg) {
        // A failure to close the loading is only logged, so the retry panel and the alert still
        // show.
        try {
            loading.finish();
        }catch (Exception e){
            LogUtil.e("loading finish 失败");
        }
        shuaxinLinear.setVisibility(View.VISIBLE);
        Alert.open(msg);
    }

    @Override
    public void onConstructUnitData(String data, boolean isChanged, String type) {

    }

    /**
     * Only a network-based fix is accepted. The client stops after the first result either way, so
     * at most one location is recorded per start.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);

            sb.append("\nerror code : ");
            sb.append(location.getLocType());

            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                mLocationClient.stop();
                setLocation(location);
            } else {
                sb.append("\ndescribe : ");
                sb.append("网络定位失败");
                mLocationClient.stop();
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private void setLocation(BDLocation location) {
        Map<String, Object> locationinfo = new HashMap<>();
        locationinfo.put("country", location.getCountry());
        locationinfo.put("province", location.getProvince());
        locationinfo.put("city", location.getCity());
        locationinfo.put("district", location.getDistrict());
        locationinfo.put("street", location.getStreet());
        // The location goes into a submit-queue entry. An existing entry keeps its fields and gets
        // the location added to it.
        curLocationNotePath = Pdu.dp.newSubmitQueue("all");
        String gatherUserInfoData = Pdu.dp.get(curLocationNotePath);
        JSONObject curLocationNote;
        if (!TextUtils.isEmpty(gatherUserInfoData)) {
            curLocationNote = JsonUtil.toJSONObject(gatherUserInfoData);
            curLocationNote.put("action", "submit_location");
            curLocationNote.put("longitude",location.getLongitude());
            curLocationNote.put("latitude",location.getLatitude());
            // The address parts are nested as a JSON string, not as an object.
            curLocationNote.put("location", new JSONObject(locationinfo).toJSONString());
            Pdu.dp.set(curLocationNotePath, curLocationNote);
        } else {
            curLocationNotePath = Pdu.dp.newSubmitQueue("all");
            curLocationNote = new JSONObject();
            curLocationNote.put("action", "submit_location");
            curLocationNote.put("longitude",location.getLongitude());
            curLocationNote.put("latitude",location.getLatitude());
            curLocationNote.put("location", new JSONObject(locationinfo).toJSONString());
            Pdu.dp.set(curLocationNotePath, curLocationNote);
        }
    }
}
