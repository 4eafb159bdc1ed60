package com.telrenia.android.localnews.core.eventbus;

/**
 * Posted when the network becomes available; the state is derived from that one flag.
 */
public class NetworkChangeEvent {

    public enum State { None, Available }

    private final boolean available;

    public NetworkChangeEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isNetworkActive() {
        return available;
    }

    public State getState() {
        return available ? State.Available : State.None;
    }
}
