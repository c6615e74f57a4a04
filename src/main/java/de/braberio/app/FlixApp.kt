package de.braberio.app

import android.app.Application
import androidx.work.Configuration
import app.injection.AppInjector
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The application: owns the object graph and hands its injector to the activities, services and
 * receivers that inject themselves from it.
 */
class FlixApp : Application(), HasAndroidInjector, Configuration.Provider {

    val appInjector: AppInjector by lazy { AppInjector(this) }

    override fun androidInjector(): AndroidInjector<Any> = appInjector.dispatcher

    /** WorkManager creates the app's workers through the object graph's factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(appInjector.configuration.workerFactory).build()
}
