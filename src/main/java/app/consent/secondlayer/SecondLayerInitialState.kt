/*
 * Holds the starting CCPA toggle value and tab index for the second layer; either may be null.
 */
package app.consent.secondlayer

data class SecondLayerInitialState(val ccpaToggleValue: Boolean?, val tabIndex: Int?)
