package com.jalvator.ads.admob;

/**
 * The fill record of one AdMob ad unit across bid prices: the highest price that filled, the
 * lowest that failed, and the request, fill and paid counts. FillRateTracker keeps one per ad id
 * and saves it as JSON.
 */
public class AdmobFillRateInstance {
    public String adId;
    public int requestCount;
    public int fillCount;
    public int paidCount;
    /** The highest price that filled; 0.01 before any fill. */
    public double highPriceSeg = 0.01;
    /** The lowest price that failed; 0 before any failure. */
    public double lowFailPrice;
    public double lastPaidPrice;

    public AdmobFillRateInstance(String adId) {
        this.adId = adId;
    }

    public void onRequestSuccess(double price) {
        requestCount++;
        fillCount++;
        if (price > highPriceSeg) {
            highPriceSeg = price;
        }
    }

    public void onRequestFailed(double price) {
        requestCount++;
        if (lowFailPrice <= 0 || price < lowFailPrice) {
            lowFailPrice = price;
        }
    }

    public void onPaidSuccess(double price) {
        paidCount++;
        lastPaidPrice = price;
    }

    /** The highest filled price scaled by factor (0.7 gives 70% of it), never below 0.01. */
    public double getMidPriceSeg(double factor) {
        return Math.max(0.01, highPriceSeg * factor);
    }
}
