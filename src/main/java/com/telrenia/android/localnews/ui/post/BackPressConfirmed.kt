package com.telrenia.android.localnews.ui.post

import androidx.appcompat.widget.AppCompatImageView

/**
 * Leaving once the user chose to keep the post: the draft is stored as a plain back press stores
 * it, from the text given and the pictures and topics the screen holds, then the screen closes.
 */
suspend fun onBackPressConfirmed(
    activity: PostActivity,
    text: String,
    images: List<AppCompatImageView>,
    topics: List<String>
) {
    activity.handleBackPress(text, activity.picAdapter.items.toList(), activity.selectedSubjectAdapter.items.toList())
}
