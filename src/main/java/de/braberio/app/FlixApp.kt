package de.braberio.app

import android.app.Application
import app.injection.AppInjector
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The application: owns the object graph and hands its injector to the activities, services and
 * receivers that inject themselves from it.
 */
class FlixApp : Application(), HasAndroidInjector {

    val appInjector: AppInjector by lazy { AppInjector(this) }

    override fun androidInjector(): AndroidInjector<Any> = appInjector.dispatcher
}
