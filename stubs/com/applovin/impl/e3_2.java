// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.e3_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class e3_2 {
    public void notifyDataSetChanged() {
    }
}
