// Stand-in for the host framework's AppConfig: the channel settings, read from the settings file
// shipped in assets (quicksdk_config.properties).
package com.quicksdk.utility;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    public static final String CONFIG_FILE = "quicksdk_config.properties";

    private static final AppConfig instance = new AppConfig();

    private final Properties config = new Properties();
    private boolean debugMode;

    public static AppConfig getInstance() {
        return instance;
    }

    /** Called by the host at application start. */
    public void init(Context context) throws IOException {
        InputStream in = context.getAssets().open(CONFIG_FILE);
        try {
            config.clear();
            config.load(in);
        } finally {
            in.close();
        }
        debugMode = false;
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public String getProductCode() {
        return config.getProperty("product_code");
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
