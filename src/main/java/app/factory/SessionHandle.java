package app.factory;

/** The PlayerSession a SwitchingProvider holds as its source. */
public interface SessionHandle extends PlayerSession {
}
