// Stands in for an outside SDK's consent screen navigation (unidentified compiled code, under the names the
// sources give it): SwitchRunnable case 4 shows the initial screen.
package Ee

enum class ScreenName { INITIAL }

interface ConsentScreenNavigator {
    fun showScreen(screen: ScreenName, arguments: Any?)
}
