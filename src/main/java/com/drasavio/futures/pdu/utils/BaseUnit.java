package com.drasavio.futures.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.utils.JsonUtil;

/**
 * A unit: one part of the app that the server's commands open by its key. It travels to its page
 * as the Parcelable extra "unit".
 */
public abstract class BaseUnit implements Parcelable {
    public String unitKey;
    /** The container that shows the unit's page; null: a page of its own. */
    public String containerKey;
    /** Whether opening the unit clears the pages below it. */
    public boolean rootstack;
    public boolean animat;
    /** Where the unit's data comes from first: "Local" (the data pool) or "Server". */
    public String construct;
    /** The unit's construct parameter, JSON text. */
    public String constructParam;
    /** "Sync": wait for the server's data; "Async": also refresh it in the background. */
    public String constructMode;
    public String unitDataUpdatdPack;

    public BaseUnit() {
    }

    protected BaseUnit(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected abstract Class<?> getMainPage();

    /**
     * Starts the unit's page (through its container when it has one) with the unit as extra.
     *
     * @param options the openUnit command's options, JSON text
     */
    protected void open(String options, Activity activity) {
        Class<?> page = getMainPage();
        if (containerKey != null) {
            ContainerController.open(activity, containerKey, this, page);
            return;
        }
        Intent intent = new Intent(activity, page);
        Bundle bundle = new Bundle();
        bundle.putParcelable("unit", this);
        // The page extras that the options hand on (the subject choice's asked action, no, name).
        JSONObject extras = JsonUtil.toJSONObject(options);
        for (String extra : new String[]{"action", "no", "name"}) {
            if (extras != null && extras.getString(extra) != null) {
                bundle.putString(extra, extras.getString(extra));
            }
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
        if (rootstack) {
            AtyManager.getInstance().finishAllActivity();
        }
        if (!animat) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
