package app.galois;

/**
 * A polynomial over a GaloisField, its coefficients from the highest degree down.
 */
public final class CodeBlock {
    public final GaloisField field;
    public final int[] coefficients;

    public CodeBlock(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
