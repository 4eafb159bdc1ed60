package app.election

/**
 * A discussion camp: code 1 is Republican, 2 Democrat and any other value neutral, as
 * ElectionDiscussFactionFragment reads it from INTENT_FACTION.
 */
data class ElectionDiscussInfo(val code: Int)
