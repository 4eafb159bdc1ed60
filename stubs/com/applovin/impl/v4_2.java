// Stand-in for an internal class of the AppLovin SDK (its shrunk name is in no served jar): no members are called.
package com.applovin.impl;

public class v4_2 {
}
