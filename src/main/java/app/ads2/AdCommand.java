/*
 * Abstract base with no members, extended by AdLoader2, AdPresenter and AdShower.
 */
package app.ads2;

public abstract class AdCommand {
}
