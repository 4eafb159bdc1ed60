package app.content

/** Where a [app.loader.ContentLoader] takes its content from: called on each load. */
typealias ContentSource = () -> Any?
