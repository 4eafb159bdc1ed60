// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.p_2) that the app's merged callbacks reach; its members do nothing here.
package com.applovin.impl;

public class p_2 {
    public static void b(m_2 item, com.applovin.impl.sdk.k_2 sdk, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {
    }
}
