// Stand-in for the YSDK API's ImmersiveIconApi: remembers the feature page it was asked to open.
package com.tencent.ysdk.module.immersiveicon;

public class ImmersiveIconApi {
    private static final ImmersiveIconApi instance = new ImmersiveIconApi();

    private String shownFeature;

    public static ImmersiveIconApi getInstance() {
        return instance;
    }

    public void performFeature(String feature) {
        shownFeature = feature;
    }

    public String getShownFeature() {
        return shownFeature;
    }
}
