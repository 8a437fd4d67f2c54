// Stand-in for the ad SDK's GDTADManager: the host calls init(Context) first.
package com.qq.e.comm.managers;

import android.content.Context;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private final SM sm = new SM();
    private final DeviceStatus deviceStatus = new DeviceStatus();
    private Context appContext;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public SM getSM() {
        return sm;
    }

    public class DeviceStatus {
        public String getScreenOrientation() {
            return appContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? "l" : "p";
        }
    }

    // Per-placement integer settings.
    public static class SM {
        private final Map<String, Integer> settings = new HashMap<String, Integer>();

        public int getIntegerForPlacement(String key, String posId, int defaultValue) {
            Integer value = settings.get(posId + "/" + key);
            return value == null ? defaultValue : value;
        }

        public void setIntegerForPlacement(String key, String posId, int value) {
            settings.put(posId + "/" + key, value);
        }
    }
}
