package com.jalvator.ads.optActualAd.ad;

/**
 * The client-bidding settings of an ad platform's adapter; an adapter that bids on the client
 * hands one out through {@link BaseActualAdAdapter#getBaseBidConfig()}.
 */
public class BaseBidConfig {
}
