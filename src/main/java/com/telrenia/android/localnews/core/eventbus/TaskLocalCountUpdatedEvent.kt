/*
 * An event naming the task whose locally stored count changed; read increments post it.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.points.TaskId

class TaskLocalCountUpdatedEvent(val taskId: TaskId)
