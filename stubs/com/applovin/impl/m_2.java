// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.m_2) that the app's merged callbacks reach: no members are called.
package com.applovin.impl;

public class m_2 {
}
