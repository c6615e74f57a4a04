package com.google.firebase.messaging

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity

/**
 * One class for several callbacks, under the name the sources give it; kind picks the role and target
 * holds what it works on.
 *
 * - 2: a task's success listener that hands the result to the function in target (the push token
 *   that AdjustInitializer passes on to Adjust).
 * - 6: names the seat reservation's vehicle tabs (target the SeatReservationActivity): each tab shows
 *   its vehicle's deck name.
 * - 8: the continuation of the remote config fetch once the fetched body is stored: it hands on the
 *   fetch response in target.
 * - 10: the session event encoder that app.notification2.EventHandler hands the transport; target is
 *   that handler.
 * - 13: an activity result launcher's callback: the result goes to the current function held in the
 *   compose State in target.
 */
class K_2(@JvmField val kind: Int, @JvmField val target: Any?) :
    OnSuccessListener<Any?>, Continuation<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Any?> {

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun then(task: Task<Any?>): Any? = target

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = (target as SeatReservationActivity).tabConfigurator!!
        tab.text = adapter.uiModels[position].deckName
    }

    override fun onActivityResult(result: Any?) {
        ((target as State<*>).value as (Any?) -> Unit).invoke(result)
    }
}
