// Stand-in for the Baidu location SDK (com.baidu.location): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. The device's location is the Java system property {@code stubs.location},
 * "latitude,longitude,country,province,city,district,street" (e.g.
 * "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路"; address parts may be empty). When it is unset or
 * its coordinates don't parse, the result is a failed location
 * ({@link BDLocation#TypeCriteriaException}). {@link #start()} and {@link #requestLocation()}
 * each deliver one result to the registered listeners, later, on the main looper, unless the
 * client has been stopped by then.
 */
public class LocationClient {
    /** System property holding the device's location. */
    public static final String LOCATION_PROPERTY = "stubs.location";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    /** Starts the client and asks for a location. */
    public void start() {
        started = true;
        postLocation();
    }

    /** Stops the client: results not yet delivered are dropped. */
    public void stop() {
        started = false;
    }

    /**
     * Asks a started client for another location. Returns 0 when asked, 1 when the client is not
     * started, 2 when no listener is registered.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (listeners.isEmpty()) {
            return 2;
        }
        postLocation();
        return 0;
    }

    private void postLocation() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readLocation(option.isNeedAddress);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    static BDLocation readLocation(boolean withAddress) {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return BDLocation.failed();
        }
        String[] parts = value.split(",", -1);
        if (parts.length < 2) {
            return BDLocation.failed();
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return BDLocation.failed();
        }
        String[] address = new String[5];
        if (withAddress) {
            for (int i = 0; i < address.length; i++) {
                String part = parts.length > i + 2 ? parts[i + 2].trim() : "";
                address[i] = part.isEmpty() ? null : part;
            }
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude,
                address[0], address[1], address[2], address[3], address[4]);
    }
}
