package app.lifecycle

/** Told when the component that holds it starts and stops. */
interface LifecycleObserver {
    fun onStart()

    fun onStop()
}
