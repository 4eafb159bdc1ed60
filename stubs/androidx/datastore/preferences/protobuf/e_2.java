// Stand-in for a shrunk helper class (androidx.datastore.preferences.protobuf.e_2) that R8 filled with outlined arithmetic.
package androidx.datastore.preferences.protobuf;

public final class e_2 {
    private e_2() {
    }

    /** a * b + c + d, as in month * 100 + year * 10000 + day. */
    public static int o(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /** (a - b) * c + d, as in a width eased from b towards a by progress c. */
    public static float d(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
