/*
 * Reads its unit from the fragment's arguments in onCreate and builds the unit's data through
 * UnitConstructor with no loading indicator. Failures are shown with Alert, and subclasses get the
 * built data in onConstructUnitData and handle reload actions.
 */
package com.drasavio.futures.pdu.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drasavio.futures.pdu.widget.Alert;

/**
 * A unit shown as a fragment of a container page; its unit comes in the argument "unit".
 */
public abstract class BaseUnitFragment extends Fragment implements UnitConstructor.Target {
    public static final String LOCAL = UnitConstructor.LOCAL;
    public static final String SERVER = UnitConstructor.SERVER;
    public BaseUnit baseUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The class loader is set before getParcelable so the BaseUnit inside the arguments
            // can be unmarshalled.
            getArguments().setClassLoader(BaseUnit.class.getClassLoader());
            baseUnit = getArguments().getParcelable("unit");
        }
    }

    public void constructUnitData() {
        // Without a unit the mode falls back to LOCAL, but UnitConstructor.construct returns at
        // once on a null unit, so nothing is delivered.
        constructUnitData(baseUnit == null ? LOCAL : baseUnit.construct);
    }

    public void constructUnitData(String mode) {
        // No Loading is passed, so a Sync build that waits for the server shows no loading
        // indicator here.
        UnitConstructor.construct(getActivity(), baseUnit, mode, null, this);
    }

    @Override
    public void failInfo(String msg) {
        Alert.open(msg);
    }

    public abstract void onConstructUnitData(String unitData, boolean fromServer, String content);

    public abstract void reload(String action);
}
