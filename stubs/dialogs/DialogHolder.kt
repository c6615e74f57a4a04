// Stands in for the consent SDK's (Usercentrics) holder of its cookie-information dialog, which no registry
// serves: the dialog is handed to it once shown, and the dialog's own view closes it through the holder.
package dialogs

import android.app.Dialog

class DialogHolder {
    var dialog: Dialog? = null
}
