/*
 * Replaces every item in PostActivity's subject adapter with the given list, then redraws the
 * whole list.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.network.rsp.SubjectResp

internal fun PostActivity.updateSubjectList(list: List<SubjectResp>) {
    subjectAdapter.apply {
        with(items) {
            clear()
            addAll(list)
        }
        // A full refresh is used because the contents were replaced without per-item change
        // notices.
        notifyDataSetChanged()
    }
}
