package app.analytics

/**
 * The request and feature helpers stand in the companion of [EditorNewsNoticeSource].
 */
typealias FeatureManager = EditorNewsNoticeSource.Companion
