// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.a3_2): no members are called.
package com.applovin.impl;

public class a3_2 {
}
