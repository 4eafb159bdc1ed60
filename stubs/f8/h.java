// Stand-in for a shrunk library class (f8.h) whose file callback interface the app's merged media3 runnable q_2 implements.
package f8;

public class h {
    public interface a {
        void a(java.io.File file);
    }
}
