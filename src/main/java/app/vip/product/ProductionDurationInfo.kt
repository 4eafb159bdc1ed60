/*
 * Pairs a count with the period unit it is measured in.
 */
package app.vip.product

import subscribe.PeriodUnit

data class ProductionDurationInfo(
    val duration: Int,
    val unit: PeriodUnit
)
