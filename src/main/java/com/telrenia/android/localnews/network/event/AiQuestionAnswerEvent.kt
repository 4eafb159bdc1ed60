package com.telrenia.android.localnews.network.event

/**
 * Declares no members and no supertype, so unlike the other events here it is not a
 * DefaultReporter.
 */
class AiQuestionAnswerEvent
