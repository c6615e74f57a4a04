/*
 * Base broadcast receiver that runs Dagger Android injection at the start of every onReceive and
 * serves its dispatching injector. Subclasses must call super.onReceive before they touch injected
 * fields.
 */
package app.receiver.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class InjectingBroadcastReceiver : BroadcastReceiver(), HasAndroidInjector {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }
}
