// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.r4_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class r4_2 {
}
