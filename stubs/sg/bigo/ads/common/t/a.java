// Stand-in for an internal class of the Bigo ad SDK (not served) (shrunk name sg.bigo.ads.common.t.a) that the app's merged media3 runnables reach; its members do nothing here.
package sg.bigo.ads.common.t;

public class a {
    public static void a(int level, int type, String tag, String message) { }
}
