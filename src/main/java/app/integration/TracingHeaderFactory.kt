/*
 * Builds a tracing object from an SDK core and a set of header types, exposed as a two-argument
 * function through a shared singleton.
 */
package app.integration

import functions.PairFunction

import kotlin.jvm.internal.Lambda

import sdk.SdkCore

import tracing.TracingBuilder
import tracing.TracingHeaderType

class TracingHeaderFactory(arity: Int) : Lambda<Any?>(arity), PairFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        o: Any?,
        o1: Any?,
    ): Any? {
        val sdkCore = o as SdkCore
        val tracingHeaderTypes = o1 as Set<TracingHeaderType>
        // The header types are set on the builder before build, so the built object uses exactly
        // the given set.
        return TracingBuilder(sdkCore).let {
                builder ->
            builder.headerTypes = tracingHeaderTypes
            builder.build()
        }
    }

    companion object {

        @JvmField
        val INSTANCE = TracingHeaderFactory(2)
    }
}
