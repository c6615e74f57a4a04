/*
 * Opens the survey provider's page from the footer's label: reads the address from the app's
 * manifest meta-data, falling back to a fixed default, then starts a view intent, showing a toast
 * when no app can open it.
 */
package app.tracking

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import app.survey.R
import surveypoint.PointContext

/**
 * The survey footer's "powered by" label: opens the survey provider's site (the manifest
 * meta-data com.talsano.surveys.surveyBaseUrl, as the survey client reads it) in a browser.
 */
object PoweredByListener {
    private const val BASE_URL_KEY = "com.talsano.surveys.surveyBaseUrl"
    private const val DEFAULT_BASE_URL = "https://survey.talsano.com/"

    @JvmStatic
    fun onPoweredByClick(displayEngine: PointContext, activity: Activity?, context: Context) {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // Absent meta-data and a missing key both fall back to the default address.
        val url = metaData?.getString(BASE_URL_KEY) ?: DEFAULT_BASE_URL
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // only that path adds it.
            if (activity != null) activity.startActivity(intent)
            else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.talsano_error_uri_app_missing, Toast.LENGTH_SHORT).show()
        }
    }
}
