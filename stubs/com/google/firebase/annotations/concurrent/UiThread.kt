// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.annotations.concurrent

/** Qualifies the executor of the UiThread kind. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class UiThread
