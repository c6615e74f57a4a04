/*
 * Holds four maximum scroll measurements, typed as Number so either integers or decimals fit.
 */
package app.telemetry

data class Scroll(val maxDepth: Number,
                  val maxDepthScrollTop: Number,
                  val maxScrollHeight: Number,
                  val maxScrollHeightTime: Number)
