/*
 * Single callback BidInitTask uses when nothing is left to initialise.
 */
package app.callback;

public interface Callback2 {
    void onEmpty();
}
