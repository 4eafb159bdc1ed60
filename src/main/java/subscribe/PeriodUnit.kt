package subscribe

/**
 * The unit of a Play billing period (ISO 8601: P7D, P1W, P1M, P1Y).
 */
enum class PeriodUnit { D, W, M, Y }
