// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.s2_2, the state an ad view step passes on) that the app's merged media3 runnables reach; it carries nothing here.
package com.applovin.impl;

public class s2_2 {
}
