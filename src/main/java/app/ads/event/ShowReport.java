package app.ads.event;

/**
 * A shown ad instance that reports the show itself, with the instance fields only.
 */
public final class ShowReport extends AdInstanceEvent {
}
