/*
 * Holds the app's custom cloud-to-device message permission name as a constant.
 */
package com.google.android.vending.licensing;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ixvitor.maplelive.googleplay.permission.C2D_MESSAGE";
    }
}
