package com.drasavio.futures.pdu.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drasavio.futures.Config;
import com.drasavio.futures.utils.ScreenUtils;

/**
 * A unit's page: it holds the unit that opened it (the extra "unit") and is registered with
 * AtyManager while it lives. A unit closed above it hands its action to reload.
 */
public abstract class BaseUnitActivity extends AppCompatActivity {
    public BaseUnit unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            intent.setExtrasClassLoader(BaseUnit.class.getClassLoader());
            unit = intent.getParcelableExtra("unit");
        }
        super.onCreate(savedInstanceState);
        AtyManager.getInstance().add(this);
    }

    /** The stored dark mode ("isDark", see ScreenUtils) holds on each page that shows. */
    @Override
    protected void onResume() {
        super.onResume();
        ScreenUtils.setDarkMode(this, getSharedPreferences("config", MODE_PRIVATE).getBoolean("isDark", false));
    }

    @Override
    protected void onDestroy() {
        AtyManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Config.CLOSE_UNIT_CODE && data != null) {
            reload(data.getStringExtra("action"));
        }
    }

    public abstract void reload(String action);
}
