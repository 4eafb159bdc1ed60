package app.widget2

interface SearchKeyListener {

    /**
     * Receives the trimmed keyword on submit, or an empty string when the input is cleared.
     */
    fun onKeywordChanged(key: String)
}
