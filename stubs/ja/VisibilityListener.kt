// Stands in for an outside library's visibility callback (unidentified compiled code, under the name the
// sources give it): told the new visibility of the view it watches (app.layout3.Dispatcher.hideView).
package ja

fun interface VisibilityListener {
    fun onVisibilityChanged(visibility: Int)
}
