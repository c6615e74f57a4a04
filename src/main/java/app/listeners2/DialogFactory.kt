/*
 * Builds FlixDialogFragment instances by packing the dialog texts, an optional image resource and
 * the result request key into the fragment's arguments bundle, under the keys the fragment reads
 * back.
 */
package app.listeners2

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

class DialogFactory {
    /**
     * Leaves the defaults in place, so imageResId stays 0 and subtitle stays an empty string.
     */
    fun createDialogWithDefaults(
        requestKey: String?,
        title: String?,
        description: String,
        primaryButtonText: String?,
        secondaryButtonText: String,
    ): FlixDialogFragment {
        return createDialog(
            requestKey = requestKey,
            description = description,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            title = title,
        )
    }

    fun createDialog(
        requestKey: String?,
        description: String?,
        primaryButtonText: String?,
        secondaryButtonText: String?,
        @DrawableRes
        imageResId: Int = 0,
        title: String? = "",
        subtitle: String? = ""
    ): FlixDialogFragment {
        return FlixDialogFragment().apply {
            // Keys must match FlixDialogFragment's constants. That fragment reads every string
            // here with !!, so a null value throws when the dialog builds its view model or is
            // dismissed.
            arguments = bundleOf(
                "request_key" to requestKey,
                "description" to description,
                "primary_button_text" to primaryButtonText,
                "secondary_button_text" to secondaryButtonText,
                "image_res_id" to imageResId,
                "title" to title,
                "subtitle" to subtitle,
            )
        }
    }
}
