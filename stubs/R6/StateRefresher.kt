// Stands in for an outside SDK's state refresher (unidentified compiled code, under the name the sources give
// it): SwitchRunnable case 20 asks it to refresh.
package R6

interface StateRefresher {
    fun refresh()
}
