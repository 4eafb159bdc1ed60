package app.userhome

/** Reporting a user's name from their home page is the same request as reporting the header. */
typealias ReportNameCoroutine = ReportHeaderCoroutine
