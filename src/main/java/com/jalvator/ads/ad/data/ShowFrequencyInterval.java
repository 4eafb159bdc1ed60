package com.jalvator.ads.ad.data;

/**
 * The placement config's limit on how often an ad's shows may happen, read with the ad's config.
 */
public class ShowFrequencyInterval {
}
