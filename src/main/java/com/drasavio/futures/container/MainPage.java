package com.drasavio.futures.container;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.BaseContainerUnitActivity;
import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.pdu.utils.BaseUnitFragment;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.PassiveCmdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The main page: the container "main" that shows the units home, user_course_center,
 * shop_productlist, user_news and user_center as tabs. Its tab bar comes from the container config
 * c.container.main (the extra "container_config"): tabs [{unitKey, label, icon, cmd_click}]; a tap
 * runs the tab's command, whose openUnit comes back here through ContainerController as
 * changeFragment. Each unit shows its fragment (FRAGMENTS); a unit whose fragment is not in the app
 * opens nothing.
 */
public class MainPage extends BaseContainerUnitActivity {
    /**
     * The fragment class of each unit of the container, by name.
     */
    private static final Map<String, String> FRAGMENTS = new HashMap<>();

    static {
        FRAGMENTS.put("home", "com.drasavio.futures.units.home.page.HomeFragment");
        FRAGMENTS.put("user_center", "com.drasavio.futures.units.user_center.page.UserCenterFragment");
        FRAGMENTS.put("user_news", "com.drasavio.futures.units.user_news.page.UserNewsFragment");
        FRAGMENTS.put("user_course_center", "com.drasavio.futures.units.user_course_center.page.UserCourseCenterFragment");
        FRAGMENTS.put("shop_productlist", "com.drasavio.futures.units.shop_productlist.page.ShopProductFragment");
    }

    /** The unit of the tab on show. */
    public BaseUnit baseUnit;
    private final Map<String, Fragment> fragments = new HashMap<>();
    private Fragment current;
    private LinearLayout llTabs;
    private JSONArray tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        llTabs = (LinearLayout) findViewById(R.id.ll_main_tabs);
        llTabs.setBackgroundColor(Style.white1);
        tabs = JsonUtil.toJSONArray(JsonUtil.getJsonData(JsonUtil.toJSONObject(containerConfig), "tabs"));
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            final JSONObject tab = tabs.getJSONObject(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_main_tab, llTabs, false);
            ((TextView) view.findViewById(R.id.tv_tab)).setText(tab.getString("label"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Pdu.cmd.run(MainPage.this, JsonUtil.getJsonData(tab, "cmd_click.cmdType"),
                            JsonUtil.getJsonData(tab, "cmd_click.param"));
                }
            });
            llTabs.addView(view);
        }
        if (savedInstanceState != null) {
            FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
            for (String key : FRAGMENTS.keySet()) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(key);
                if (restored != null) {
                    fragments.put(key, restored);
                    restore.hide(restored);
                }
            }
            restore.commitAllowingStateLoss();
        }
        if (unit != null) {
            changeFragment(unit);
        }
    }

    /**
     * Shows the unit's tab: its fragment (made once, with the unit as argument "unit") and the tab
     * marked in the bar.
     */
    @Override
    public void changeFragment(BaseUnit unit) {
        Fragment fragment = fragments.get(unit.unitKey);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(FRAGMENTS.get(unit.unitKey)).newInstance();
            } catch (Exception e) {
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putParcelable("unit", unit);
            fragment.setArguments(arguments);
            fragments.put(unit.unitKey, fragment);
            transaction.add(R.id.fl_main_container, fragment, unit.unitKey);
        }
        baseUnit = unit;
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        current = fragment;
        markTab(unit.unitKey);
    }

    private void markTab(String unitKey) {
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            View view = llTabs.getChildAt(i);
            boolean selected = unitKey.equals(tab.getString("unitKey"));
            view.setSelected(selected);
            TextView label = (TextView) view.findViewById(R.id.tv_tab);
            label.setTextColor(selected ? Style.themeA1 : Style.gray3);
            label.setTextSize(SkbApp.style.fontsize(22, false));
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(tab.getString("icon")), selected ? Style.themeA1 : Style.gray4,
                    (ImageView) view.findViewById(R.id.iv_tab));
        }
    }

    /**
     * Runs the commands that the server left for the main page (p.passivecmd).
     */
    public void passivecmd() {
        PassiveCmdUtil.getInstance().run(this);
    }

    /**
     * A unit closed above hands its action to the tab on show.
     */
    @Override
    public void reload(String action) {
        if (current instanceof BaseUnitFragment) {
            ((BaseUnitFragment) current).reload(action);
        }
    }
}
