package app.util

// The event log under the names the callers of this package use (see app.util5.Analytics).
typealias Analytics = app.util5.Analytics

typealias EventTracker = app.util5.Analytics

typealias EventUtils = app.util5.Analytics

typealias ToastUtils = app.util5.ToastUtils
