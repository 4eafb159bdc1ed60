/*
 * Abstract reporter that adds nothing to ReporterBase; subclasses inherit its fixed settings.
 */
package analytics3;

public abstract class DefaultReporter extends ReporterBase {
}
