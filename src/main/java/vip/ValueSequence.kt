package vip

/**
 * The values of one reward entry, in order.
 */
internal class ValueSequence(val values: List<*>)
