package com.telrenia.analysis

/**
 * Where the app posts its analysis events; they go to AnalysisManager.
 */
class EventCenter private constructor() {
    fun post(event: BaseEvent) {
        AnalysisManager.submitEvent(event)
    }

    companion object {
        @JvmStatic
        val instance: EventCenter by lazy { EventCenter() }
    }
}
