package com.jalvator.ads.optAdApi.bean;

/**
 * Outcome of a load.
 */
public enum OptStatus {
    STATUS_SUCCESS,
    STATUS_FAILED
}
