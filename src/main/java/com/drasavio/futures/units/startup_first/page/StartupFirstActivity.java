/*
 * Shows a full-screen, swipeable intro of four images with page dots while the unit's data loads,
 * then decides what happens next. doBusiness starts Bugly and calls constructUnitData. The result
 * arrives in onConstructUnitData, which labels the button through setData2view, stores a
 * server-time offset, and then either opens an upgrade confirm dialog or runs the server's next
 * command. cmdType and param are shared state: both setData2view and the cmd_next branch write
 * them, and button taps read them. The button stays hidden behind a progress bar until a result or
 * a failure arrives.
 */
package com.drasavio.futures.units.startup_first.page;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.pdu.widget.Confirm;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.startup_first.adapter.ViewPagerAdapter;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.SharedPreferencesHelper;
import com.drasavio.futures.widgets.StateButton;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class StartupFirstActivity extends BaseActivity {
    @BindView(R.id.vpStartupFirst)
    ViewPager vpStartupFirst;
    @BindView(R.id.logDians)
    LinearLayout logDians;
    /**
     * Holds one dot per page, but only when there is more than one page. onPageSelected uses its
     * size to find the last page.
     */
    private List<ImageView> list_dians = new ArrayList<>();

    @BindView(R.id.btnGoNow)
    StateButton btnGoNow;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * The next command and its JSON parameter as strings. They are run either on a button tap or
     * at once, depending on cmdType.
     */
    private String cmdType, param;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private SharedPreferencesHelper sp;

    @Override
    public void initData(Bundle bundle) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        // Starts in the loading state: button hidden, spinner shown, until onConstructUnitData or
        // failInfo swaps them.
        btnGoNow.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        List<View> views = new ArrayList<>();
        int logs[] = {R.drawable.log1, R.drawable.log2, R.drawable.log3, R.drawable.log4};
        for (int i = 0; i < logs.length; i++) {
            View view1 = View.inflate(this, R.layout.item_log_viewpager_item, null);
            ImageView image = (ImageView) view1.findViewById(R.id.log_image);
            BitmapFactory.Options opt = new BitmapFactory.Options();// 改变新的图片的配置
            // A value of 2 decodes at half width and half height, so a quarter of the pixels,
            // which also saves memory.
            opt.inSampleSize = 2;// 值越大，decodeSteam花的时间越短，节省时间
            @SuppressWarnings("deprecation")
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), logs[i], opt);// 对图片进行解码
            image.setImageBitmap(bitmap);
            views.add(view1);
        }
        vpStartupFirst.setAdapter(new ViewPagerAdapter(views));
        vpStartupFirst.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 当滑动到末尾时显示
                if (position == list_dians.size() - 1) {
                    flContainer.setVisibility(View.VISIBLE);
                } else {
                    flContainer.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < list_dians.size(); i++) {
                    if (i == position) {
                        list_dians.get(i).setImageResource(R.drawable.dot_select);
                    } else {
                        list_dians.get(i).setImageResource(R.drawable.dot_default);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A single page gets no dots, so list_dians stays empty.
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                ImageView iv = new ImageView(this);
                iv.setPadding(20, 0, 20, 0);
                if (i == 0) {
                    iv.setImageResource(R.drawable.dot_select);
                } else {
                    iv.setImageResource(R.drawable.dot_default);
                }
                logDians.addView(iv);
                list_dians.add(iv);
            }
        }
    }

    @Override
    public void doBusiness() {
        // Initialises Bugly before the data request. The false argument turns off its debug mode.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        constructUnitData();

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_startup_first;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void reload(String constructParam) {
    }

    @Override
    public void onConstructUnitData(String data, boolean show, String error) {
        Log.e("TAG", "进来了哈0");
        // The button is labelled even when show is false, but it only becomes visible when show is
        // true or failInfo runs.
        setData2view(data);
        if (show) {
            // dpstatus.updated from the data pool entry "c" is a time in seconds. When it is
            // empty, the load counts as failed and the busy alert is shown instead.
            String updated = JsonUtil.getJsonData(JsonUtil.toJSONObject(Pdu.dp.get("c")), "dpstatus.updated");
            btnGoNow.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(updated)) {
                sp = new SharedPreferencesHelper(this, "common");
                // Stores server time minus device uptime, in milliseconds. For example, updated
                // 1000 s and elapsedRealtime 5000 ms give 995000, so adding a later
                // elapsedRealtime estimates the server clock. A non-numeric value makes parseLong
                // throw.
                sp.put("serverTime", Long.parseLong(updated) * 1000 - SystemClock.elapsedRealtime());
                // Here the error argument is parsed as the server reply JSON. Its rt object may
                // hold an upgrade prompt or the next command.
                JSONObject object = JsonUtil.toJSONObject(error);
                if (object != null) {
                    JSONObject rt = object.getJSONObject("rt");
                    if (rt != null) {
                        JSONObject upgrade = rt.getJSONObject("upgrade");
                        if (upgrade != null) { // 有升级信息
                            String btns = upgrade.getJSONArray("btns").toJSONString();
                            String text = upgrade.getString("text");
                            Confirm.open(this, upgrade.getString("title"), text, btns);

                        } else { // 无升级信息，执行下一步命令
                            // Replaces the cmdType and param set by setData2view with the values
                            // from rt.cmd_next.
                            JSONObject o = rt.getJSONObject("cmd_next");
                            cmdType = o.getString("cmdType");
                            param = o.getJSONObject("param").toJSONString();

                            // An openUnit command waits for the user to tap the button, and any
                            // other command type runs immediately.
                            if (!"openUnit".equals(cmdType)) {
                                Pdu.cmd.run(StartupFirstActivity.this, cmdType, param);
                            }
                        }
                    }


                }
            } else {
                Alert.open("服务器忙");
                btnGoNow.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On failure, the button comes back so the user can tap to retry. Its label stays as last set.
     */
    @Override
    public void failInfo(String info) {
        btnGoNow.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.INVISIBLE);

    }


    /**
     * Labels the button from the loaded JSON, reading data.cmd_next and data.btn_next.text.
     * SkbApp.style is reset before the Style colours are read. Empty data instead gives a retry
     * label, with the accent colour first and grey for the other two states.
     */
    private void setData2view(String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            Log.e("TAG", "进来了哈1-1");
            SkbApp.style.reset();
            JSONObject o = JsonUtil.toJSONObject(jsonData);
            cmdType = JsonUtil.getJsonData(o, "data.cmd_next.cmdType");
            param = JsonUtil.getJsonData(o, "data.cmd_next.param");
            String btn = JsonUtil.getJsonData(o, "data.btn_next.text");
            btnGoNow.setText(btn);
            btnGoNow.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
            btnGoNow.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
        } else {
            Log.e("TAG", "进来了哈1-2");
            btnGoNow.setText("点击重试");
            btnGoNow.setTextSize(16);
            btnGoNow.setStateStrokeColor(ContextCompat.getColor(this, R.color.colorAccent), Color.parseColor("#cccccc"), Color.parseColor("#cccccc"));
            btnGoNow.setStateTextColor(ContextCompat.getColor(this, R.color.colorAccent), Color.parseColor("#cccccc"), Color.parseColor("#cccccc"));
        }
    }

    /**
     * A missing or "0" updated time means no valid data arrived, so a tap reloads instead of
     * moving on. Otherwise the tap saves the app's versionCode into the "common" preferences and
     * runs the stored command.
     */
    @OnClick(R.id.btnGoNow)
    public void onClick() {
        String updated = Pdu.dp.get("c.dpstatus.updated");

        if (TextUtils.isEmpty(updated) || "0".equals(updated)) {
            btnGoNow.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
            constructUnitData();
        } else {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
                sp = new SharedPreferencesHelper(this, "common");
                sp.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Pdu.cmd.run(StartupFirstActivity.this, cmdType, param);
        }

    }

    /**
     * The argument must be a StartupFirstActivity because it is cast. This starts Bugly's upgrade
     * check and shows the inherited loading overlay under key "f2".
     */
    public void upgrade(Activity activity) {
        StartupFirstActivity activitys = (StartupFirstActivity) activity;
        Beta.checkUpgrade();
        activitys.loading.start("f2", "正在下载更新，请稍候");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the "f2" overlay opened by upgrade when the screen is left, so it is not left
        // showing.
        if (loading.isShow()) {
            loading.finish("f2");
        }
    }
}
