// Stand-in for an internal class of the TopOn ad SDK (not served) (shrunk name com.anythink.core.d.a) that the app's merged media3 runnables reach; its members do nothing here.
package com.anythink.core.d;

public class a {
}
