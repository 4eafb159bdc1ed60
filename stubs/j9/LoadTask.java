// Stand-in for a shrunk internal task of Firebase's datatransport runtime (j9) that the app's merged media3 class q0_2 runs inside a critical section; it loads nothing here.
package j9;

public class LoadTask {
    public Object load() {
        return null;
    }
}
