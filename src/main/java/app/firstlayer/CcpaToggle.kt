/*
 * Holds the label and the starting state of the first layer's CCPA toggle.
 */
package app.firstlayer

data class CcpaToggle(val label: String, val initialValue: Boolean) {

    override fun toString(): String = "UCFirstLayerCCPAToggle(label=$label, initialValue=$initialValue)"
}
