// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.q4_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class q4_2 {
    public interface a { }
}
