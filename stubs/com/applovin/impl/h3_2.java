// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.h3_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class h3_2 {
    public interface a { Object a(Object value); }
}
