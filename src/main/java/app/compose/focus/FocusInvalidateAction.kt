/*
 * Index 0 refreshes the binding's focus state at once, while any other index schedules an
 * invalidation, but only while the binding's node is attached.
 */
package app.compose.focus

import kotlin.jvm.internal.Lambda

class FocusInvalidateAction(@JvmField val data: ExpandableTextBinding, @JvmField val index: Int) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (index == 0) {
            data.refreshFocusState()
        } else {
            with(data.node) {
                if (isAttached) {
                    FocusNavigation.scheduleInvalidation(data)
                }
            }
        }
    }
}
