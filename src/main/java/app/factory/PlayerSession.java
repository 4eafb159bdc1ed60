package app.factory;

/** Gives the session's current object. */
public interface PlayerSession {
    Object current();
}
