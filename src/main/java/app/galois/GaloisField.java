/*
 * Builds the exponent and logarithm tables of a binary Galois field from a primitive polynomial,
 * then multiplies nonzero elements by adding their logarithms modulo size minus one. The tables
 * are filled once in the constructor and read, never changed, by multiply. The static initializer
 * builds several fields, keeping the one with polynomial 285 and size 256 as QR_CODE_FIELD.
 */
package app.galois;

public final class GaloisField {
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final CodeBlock zero;
    public static final GaloisField QR_CODE_FIELD;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent and logarithm tables from the primitive polynomial
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            // Doubling is multiplication by the generator; once x reaches size it is reduced by
            // XOR with the polynomial and masked back into range, e.g. for size 16 and polynomial
            // 19, x=8 doubles to 16, and (16^19)&15 gives 3.
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The exponent sequence repeats with period size-1, so only those indices are logged;
        // logTable[0] stays 0 because zero has no logarithm.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new CodeBlock(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        // The sum of logs wraps at size-1, e.g. in the 256 field logs 200 and 100 give 300 % 255 =
        // 45.
        return this.expTable[(logs[a] + logs[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GF(0x");
        builder.append(Integer.toHexString(this.primitive));
        builder.append(',');
        return builder.append(this.size).append(')').toString();
    }
}
