package prompt

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks the user to rate the app: through Play's in-app review ([PromptJob]) when Play services are
 * there, else [fallback] opens the app's store page.
 */
open class PromptFragment : Fragment() {
    val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(requireContext()) }

    /** Opens the app's page in the store app, or on the web when no store app is installed. */
    fun fallback() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
