// Stand-in for the host framework's Extend: hands data to the host's plugins by plugin id.
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Extend {
    private static final Extend instance = new Extend();

    private final Map<Integer, Object> pluginData = new HashMap<Integer, Object>();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int pluginId, Object data) {
        pluginData.put(pluginId, data);
    }

    /** What the plugin with this id was last handed. */
    public Object getPluginData(int pluginId) {
        return pluginData.get(pluginId);
    }
}
