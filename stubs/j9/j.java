// Stand-in for Firebase datatransport's SQLite event store (shrunk name j9.j) that the app's merged media3 runnables reach; its members do nothing here.
package j9;

public class j {
    public interface a { Object apply(Object input); }
    public void m(int count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason, String transportName) { }
    public static class Config { public int c() { return 0; } }
    public final Config w = new Config();
    public java.util.ArrayList q(android.database.sqlite.SQLiteDatabase database, com.google.android.datatransport.runtime.TransportContext context, int limit) { return new java.util.ArrayList(); }
    public static class b_2 { public final String a; public final String b; public b_2(String a, String b) { this.a = a; this.b = b; } }
}
