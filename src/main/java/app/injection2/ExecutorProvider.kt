/*
 * Builds coroutine dispatchers from executors held in a component container. Each provider is
 * fixed to an integer type that picks one of four executor qualifiers; create looks up the
 * Executor registered under that qualifier and wraps it in an ExecutorDispatcher. The companion
 * object holds one ready-made provider for each type value from 0 to 3.
 */
package app.injection2

import app.yc.FlexboxHelper
import app.components.ComponentFactory
import app.components.QualifiedKey
import app.coroutines.ExecutorDispatcher
import app.executors.PrimaryExecutor
import app.executors.QuaternaryExecutor
import app.executors.SecondaryExecutor
import app.executors.TertiaryExecutor
import java.util.concurrent.Executor

/** Wraps the executor registered under the qualifier selected by [type] in a dispatcher. */
class ExecutorProvider(
    private val type: Int,
) : ComponentFactory {
    /**
     * Each call does a fresh container lookup and returns a new ExecutorDispatcher, and the cast
     * throws ClassCastException if the component found is not an Executor.
     */
    override fun create(container: FlexboxHelper): Any? {
        return when (type) {
            0 -> {
                val executor = container.get(
                    QualifiedKey(
                        PrimaryExecutor::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                ExecutorDispatcher(executor)
            }
            1 -> {
                val executor = container.get(
                    QualifiedKey(
                        SecondaryExecutor::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                ExecutorDispatcher(executor)
            }
            2 -> {
                val executor = container.get(
                    QualifiedKey(
                        TertiaryExecutor::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                ExecutorDispatcher(executor)
            }
            else -> {
                // Every type other than 0, 1 or 2, including negative values, falls through to the
                // quaternary qualifier, so an unexpected type still yields a dispatcher.
                val executor = container.get(
                    QualifiedKey(
                        QuaternaryExecutor::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                ExecutorDispatcher(executor)
            }
        }
    }

    /**
     * Values 0 to 3 map one-to-one to the four branches of create, so these instances reach every
     * branch.
     */
    companion object {
        val primaryInstance = ExecutorProvider( 0)
        val secondaryInstance = ExecutorProvider( 1)
        val tertiaryInstance = ExecutorProvider( 2)
        val quaternaryInstance = ExecutorProvider( 3)
    }
}
