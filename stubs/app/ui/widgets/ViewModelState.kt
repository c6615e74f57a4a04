// Stands in for the Usercentrics SDK's second-layer state (com.usercentrics.*, which no registry serves),
// under the name the sources give it: the layer's context and the settings its cookie dialog is shown with
// (app.factory.CallbackAdapter's kind 26).
package app.ui.widgets

import android.content.Context

class ViewModelState(@JvmField val context: Context, @JvmField val settings: Any?)
