/*
 * Sends a redirect screen to the booking tab of the main screen. redirectToBookingTab builds the
 * tab intent through createMainIntent, starts it and then finishes the redirect activity.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import app.di.BookingNavigator
import app.di.WebBookingHostHolder
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents
import de.braberio.deeplink.ui.RedirectActivity
import search.prefs.SearchPreferences

class BookingTabRedirector(
  val appContext: WebBookingHostHolder,
  val preferences: SearchPreferences,
  val router: BookingNavigator,
) : ExternalNavigator {

  override fun createMainIntent(context: Context, tab: MainActivity.TabPosition): Intent =
    MainActivityIntents.createTabIntent(context, tab)

  fun redirectToBookingTab(activity: RedirectActivity) {
    val preselectTabPosition = MainActivity.TabPosition.TAB_POSITION_BOOKING
    // NEW_TASK together with CLEAR_TASK clears the existing task, so the main screen starts as the
    // only activity in the new task.
    activity.startActivity(
      createMainIntent(activity, preselectTabPosition).setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
      ),
    )
    activity.finish()
  }
}
