// Stand-in for a shrunk internal runnable of androidx.fragment (k_2) that the app's merged PaidEventForwarder runs when a transition is cancelled; it does nothing here.
package androidx.fragment.app;

public class k_2 implements Runnable {
    @Override
    public void run() {
    }
}
