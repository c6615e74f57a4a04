package app.user.data

import android.content.Context
import android.widget.PopupWindow

/**
 * A popup window anchored to a view; [kind] 2 is the bulky luggage dimensions popup of the luggage
 * screen, which its close button dismisses.
 */
class DialogFragment(context: Context, val kind: Int) : PopupWindow(context)
