/*
 * Records an analytics call whenever a broadcast reaches it, passing ProviderHolder(23) to the
 * injected ConsentRunner.
 */
package de.braberio.orders.ui.geofencing

import android.content.Context
import android.content.Intent

import app.consent.flow2.ConsentRunner

import app.provider.ProviderHolder

import app.receiver.base.InjectingBroadcastReceiver

import javax.inject.Inject

class ArrivalNotificationInteractionReceiver : InjectingBroadcastReceiver() {

  companion object {
    const val requestCode = 0
  }

  @Inject
  lateinit var analytics: ConsentRunner

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)

    // No action or extra is checked, so every intent delivered here triggers the same call.
    analytics.applyAll(ProviderHolder(23))
  }
}
