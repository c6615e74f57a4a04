// Stands in for an outside SDK's deferred action (unidentified compiled code, under the name the sources give
// it): SwitchRunnable case 17 performs it.
package P5

interface PendingAction {
    fun perform()
}
