// Stand-in for Firebase datatransport's uploader (shrunk name i9.i) that the app's merged media3 runnables reach; its members do nothing here.
package i9;

public class i {
    public com.google.android.datatransport.runtime.scheduling.persistence.EventStore c;
}
