/*
 * Base page for units. onCreate first lets BaseUnitActivity read the unit, then creates the
 * Loading, calls initData with the intent's extras (an empty Bundle when there are none), inflates
 * bindLayout and sets it as content, then calls setStatusBar, initView and doBusiness in that
 * order. constructUnitData builds the unit's data using this page's Loading and reports failures
 * with Alert.
 */
package com.drasavio.futures.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.drasavio.futures.pdu.utils.BaseUnitActivity;
import com.drasavio.futures.pdu.utils.UnitConstructor;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.pdu.widget.Loading;

/**
 * A unit's page. onCreate runs initData (with the launching intent's extras), sets the layout of
 * bindLayout, then setStatusBar, initView and doBusiness; constructUnitData builds the unit's data
 * and hands it to onConstructUnitData.
 */
public abstract class BaseActivity extends BaseUnitActivity implements IBaseView, UnitConstructor.Target {
    public static final String LOCAL = UnitConstructor.LOCAL;
    public static final String SERVER = UnitConstructor.SERVER;
    public Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first: it sets unit, which constructUnitData reads from doBusiness onward.
        super.onCreate(savedInstanceState);
        loading = new Loading(this);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        initData(extras);
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        setStatusBar();
        initView(extras, view);
        doBusiness();
    }

    /**
     * Empty hook, called after setContentView and before initView.
     */
    protected void setStatusBar() {
    }

    public void constructUnitData() {
        constructUnitData(unit == null ? LOCAL : unit.construct);
    }

    public void constructUnitData(String mode) {
        UnitConstructor.construct(this, unit, mode, loading, this);
    }

    @Override
    public void failInfo(String msg) {
        Alert.open(msg);
    }

    public abstract void onConstructUnitData(String unitData, boolean fromServer, String content);
}
