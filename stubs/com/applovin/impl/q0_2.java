// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.q0_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class q0_2 {
}
