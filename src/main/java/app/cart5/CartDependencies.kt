/*
 * Bundles the consent holder and WorkManager that cart work needs.
 */
package app.cart5

import app.consent.ConsentHolder
import androidx.work.WorkManager

class CartDependencies(
    val cartStore: ConsentHolder,
    val workManager: WorkManager,
)
