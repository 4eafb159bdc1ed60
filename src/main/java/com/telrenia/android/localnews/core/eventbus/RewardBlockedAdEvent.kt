/*
 * An event that carries an activity name, which defaults to an empty string.
 */
package com.telrenia.android.localnews.core.eventbus

class RewardBlockedAdEvent(val activityName: String = "")
