// Stand-in for a shrunk library class (g8.f_2) whose nested holder the app's merged media3 runnable q_2 fills: a value, a file and a callback run once both are set.
package g8;

public class f_2 {
    public static class b_2 {
        public g8.b_2 g;
        public java.io.File f;
        public Runnable h_3;
    }
}
