// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.k2_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class k2_2 {
    public interface a { void a(d2_2 first, j2_2 second); }
}
