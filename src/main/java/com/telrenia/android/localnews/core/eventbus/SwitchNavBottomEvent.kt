/*
 * An event that holds a target tab index and an optional task id, which defaults to null.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.points.TaskId

class SwitchNavBottomEvent(val tab: Int, val taskId: TaskId? = null)
