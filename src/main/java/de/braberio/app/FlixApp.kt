package de.braberio.app

import android.app.Application
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import app.injection.AppInjector
import app.injection.AppWorkerFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The application: owns the object graph and hands its injector to the activities, services and
 * receivers that inject themselves from it, and WorkManager its configuration: the workers come from
 * the graph through [AppWorkerFactory].
 */
class FlixApp : Application(), HasAndroidInjector, Configuration.Provider {

    val appInjector: AppInjector by lazy { AppInjector(this) }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(appInjector.activityCounter)
        // Each screen shown is tracked (its name from the activity registry) and its fragments with it.
        registerActivityLifecycleCallbacks(appInjector.messaging.screenTracking)
        // The consent SDK starts with the app: once it is ready, MainActivity opens its banner while no
        // choice is stored, and the privacy settings reopen it.
        app.core.misc.CommonUtils.initializeUsercentrics(this, appInjector.consent.usercentricsOptions)
    }

    override fun androidInjector(): AndroidInjector<Any> = appInjector.dispatcher

    /** WorkManager creates the app's workers through the object graph's factories. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(
            DelegatingWorkerFactory().apply {
                addFactory(appInjector.configuration.workerFactory)
                addFactory(appInjector.rti.workerFactory)
                addFactory(appInjector.webOrder.workerFactory)
                addFactory(AppWorkerFactory { appInjector.network })
            }
        ).build()
}
