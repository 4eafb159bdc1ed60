/*
 * Abstract reporter base: subclasses supply the event name, and getBody2 simply returns the
 * inherited getBody result for a Context.
 */
package com.telrenia.android.localnews.network.event;

import android.content.Context;

import com.google.gson.JsonArray;

import analytics3.DefaultReporter;

public abstract class BaseCachedEvent extends DefaultReporter {

    public JsonArray getBody2(Context context) {
        return getBody(context);
    }

    public abstract String getEvent();
}
