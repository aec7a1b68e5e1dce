/*
 * Sends each home tab color and icon request to either the V1 getters or the default getters of
 * HomeImage, chosen by one shared static flag.
 */
package com.fenbemex.helper.theme;

/**
 * 这个类是用来适配不同的皮肤之用。
 */
public class ThemeHelper {
    /**
     * Package-private and true unless changed, so every getter returns V1 values. Changing it
     * affects all later calls.
     */
    static boolean useV1Theme = true;

    public static int getHomeTabSelectColor() {
        if (useV1Theme) {
            return HomeImage.getHomeTabV1SelectColor();
        }
        return HomeImage.getHomeTabSelectColor();
    }

    public static int getHomeTabUnSelectColor() {
        if (useV1Theme) {
            return HomeImage.getHomeTabV1UnSelectColor();
        }
        return HomeImage.getHomeTabUnSelectColor();
    }

    public static int[] getHomeSelectImage() {
        if (useV1Theme) {
            return HomeImage.getHomeTabV1SelectImage();
        }
        return HomeImage.getHomeTabSelectImage();
    }

    public static int[] getHomeUnSelectImage() {
        if (useV1Theme) {
            return HomeImage.getHomeTabV1UnSelectImage();
        }
        return HomeImage.getHomeTabUnSelectImage();
    }
}
