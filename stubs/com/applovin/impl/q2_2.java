// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.q2_2, the mediation state an adapter step passes on) that the app's merged media3 runnables reach; it carries nothing here.
package com.applovin.impl;

public class q2_2 {
}
