package com.google.firebase.messaging

import injection.ActivityInjector

/**
 * One class for several roles, under the name the sources give it; kind picks the role.
 *
 * - (component, part, target) and (component, holder, adapter, target): an injector of the app
 *   component's part. What it injects into its target can't be told from the callers;
 *   injectMembers does nothing, and h() hands on this injector as the child injector.
 * - (labels, dependencies, ccpaLabels, consentHandler, 12): the consent banner's footer
 *   dependencies, kept as given.
 * - the PayPal request client that IntegrationHub's response callback reads: b the result
 *   listener, c the PayPal request, d the activity and e the data-collector bridge.
 * - a parameter bundle: t(key, value) keeps a value under its key.
 */
class y_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : ActivityInjector {

    /** The injector form: the app component, its part and the injected target. */
    constructor(component: Any?, part: Any?, target: Any?) : this(-1, component, part, target, null, null)

    /** The injector form with an adapter: the app component, its holder, the adapter and the target. */
    constructor(component: Any?, holder: Any?, adapter: Any?, target: Any?) : this(-2, component, holder, adapter, target, null)

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) : this(kind, a, b, c, d, null)

    private val values = LinkedHashMap<String, Any?>()

    /** The values kept by t, in the order they were put. */
    val parameters: Map<String, Any?> get() = values

    fun t(key: String, value: Any?) {
        values[key] = value
    }

    /** The child injector of the injector form: this one. */
    fun h(): ActivityInjector = this

    /** What the injector sets on its target can't be told from the callers: nothing is set. */
    override fun injectMembers(instance: Any?) {
    }
}
