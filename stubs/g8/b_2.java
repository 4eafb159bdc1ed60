// Stand-in for a shrunk library class (g8.b_2) that the app's merged media3 runnable q_2 stores; it holds nothing here.
package g8;

public class b_2 {
}
