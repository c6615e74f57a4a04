/*
 * Data class wrapping a single operator label, compared by that label.
 */
package app.model2

data class Operator(val label: String) {
}
