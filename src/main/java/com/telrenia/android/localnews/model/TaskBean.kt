/*
 * Holds a task id and whether that task is marked done.
 */
package com.telrenia.android.localnews.model

data class TaskBean(val taskId: Int, val markDone: Boolean)
