package com.jalvator.ads.optAdApi.bean;

/**
 * How AdMob's full-screen activities treat the system bars.
 */
public enum OptAdAdmobUIMode {
    IMMERSIVE,
    HIDE_SYSTEM_BAR
}
