/*
 * A bottom sheet that can share its overview and close itself.
 */
package overviewui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet with an overview; [launcher] shares it (overviewactions.OverviewLauncher). */
open class OverviewFragment : BottomSheetDialogFragment() {
    /**
     * Registered at construction, before the fragment is created, as registerForActivityResult
     * requires; the result is ignored.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    fun dismissSheet() {
        // Allows state loss, so dismissing after the host has saved its state does not throw.
        dismissAllowingStateLoss()
    }
}
