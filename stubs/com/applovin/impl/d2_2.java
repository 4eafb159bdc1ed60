// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.d2_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class d2_2 {
}
