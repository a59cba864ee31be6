package com.drasavio.futures.pdu.utils;

import android.os.Bundle;

/**
 * A page that shows units as fragments; AtyManager finds it by its container's name, and
 * ContainerController hands it the units opened from it. It gets the container's config (the
 * extra "container_config") with the first unit.
 */
public abstract class BaseContainerUnitActivity extends BaseUnitActivity {
    public String containerConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        containerConfig = getIntent() == null ? null : getIntent().getStringExtra("container_config");
        super.onCreate(savedInstanceState);
    }

    public String containerName() {
        return unit == null ? null : unit.containerKey;
    }

    public abstract void changeFragment(BaseUnit unit);
}
