// Stands in for an internal Facebook SDK class (renamed startup.DeferredStartup) that the app's merged callback names for its crash-shield check; it carries nothing here.
package startup;

public final class DeferredStartup {
}
