package app.report2

/** One saved instrument report; sorting reads its timestamp. */
typealias ReportItem = app.instrument.CodeBlock
