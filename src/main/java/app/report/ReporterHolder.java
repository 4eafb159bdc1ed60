/*
 * Process-wide EventReporter, created when this class is first loaded.
 */
package app.report;

public abstract class ReporterHolder {
    public static final EventReporter instance = new EventReporter();
}
