// Stand-in for an internal class of the TopOn ad SDK (not served) (shrunk name com.anythink.basead.webtemplet.e_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.anythink.basead.webtemplet;

public class e_2 {
}
