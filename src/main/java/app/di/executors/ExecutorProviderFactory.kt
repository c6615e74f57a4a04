/*
 * Wraps the executors registered in a Firebase component container as coroutine dispatchers, with
 * one factory instance for each qualifier. The private constructor fixes an index, and create
 * chooses the executor by that index: Background, Lightweight, Blocking, or UiThread for any other
 * value.
 */
package app.di.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Each instance exposes one qualified executor as a coroutine dispatcher.
class ExecutorProviderFactory private constructor(
    private val index: Int
) : ComponentFactory<CoroutineDispatcher> {
    /**
     * Each call looks up the qualified executor again and wraps it in a new dispatcher. Because
     * the constructor is private, only the companion's indices 0 to 3 can reach this branch.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher = when (index) {
        0 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
    }

    /**
     * These four shared instances are the only ones that can be created: third maps to Blocking,
     * and fourth falls through to the UiThread branch.
     */
    companion object {
        val first = ExecutorProviderFactory(0)
        val second = ExecutorProviderFactory(1)
        val third = ExecutorProviderFactory(2)
        val fourth = ExecutorProviderFactory(3)
    }
}
