package com.jalvator.ads.optAdApi.helper;

import com.google.gson.JsonArray;

/**
 * Receives the SDK's ad events, batched as a JSON array.
 */
public interface EventCallback {
    void onEvent(JsonArray events);
}
