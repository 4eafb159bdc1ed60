/*
 * Groups device-identifying value lists with a description of the rule.
 */
package app.util5

data class BadDeviceRule(
    val manufacturers: List<String>,
    val brands: List<String>,
    val devices: List<String>,
    val products: List<String>,
    val modelKeywords: List<String>,
    val description: String
)
