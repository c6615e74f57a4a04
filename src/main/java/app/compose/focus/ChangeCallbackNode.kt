/*
 * Calls onChange only when the reported focus status differs from the stored one, and onChange
 * must be assigned before the first change arrives.
 */
package app.compose.focus

import nodes.BaseNode

class ChangeCallbackNode : BaseNode(), FocusStateListener {
    lateinit var onChange: (FocusStatus) -> Unit
    @JvmField var value: FocusStatus? = null

    override fun onStateChanged(newValue: FocusStatus) {
        if (value != newValue) {
            value = newValue
            onChange(newValue)
        }
    }
}
