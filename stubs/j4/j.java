// Stand-in for a shrunk internal class of AndroidX (j4.j, a cancellable transition) that the app's merged PaidEventForwarder cancels; it does nothing here.
package j4;

public class j {
    public void cancel() {
    }
}
