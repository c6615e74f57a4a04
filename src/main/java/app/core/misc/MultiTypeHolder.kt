package app.core.misc

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.payments.pix.PixActivityHolder
import de.braberio.payments.ui.pix.AdyenPixActivity
import injection.ActivityInjector

/**
 * One class for several roles.
 *
 * - (serializer, tripUid, cityFromSlug, cityToSlug, 2): the values of a trip tracking event
 *   (ValueLookup). The tracker's parameter names can't be told from the callers, so the map keys
 *   are the names the callers give the arguments; Snowplow's tracker gets its event (see lookup).
 * - (component, part, target): an injector; owner is the app component and holder its part. It
 *   injects the search results' filter screen and the city picker; what it injects in its other
 *   targets can't be told from the callers.
 * - the class lookup of the metadata resolver reads owner (storage), holder (module context) and
 *   state (package lookup) and calls loadClass.
 */
class MultiTypeHolder private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val holder: Any?,
    @JvmField val state: Any?,
    @JvmField val values: Map<Any?, Any?>,
) : ValueLookup, ActivityInjector {

    constructor(component: Any?, holder: Any?, target: Any?) : this(-1, component, holder, target, emptyMap())

    constructor(serializer: Any?, tripUid: String?, cityFromSlug: String?, cityToSlug: String?, kind: Int) :
        this(kind, serializer, null, null, mapOf("tripUid" to tripUid, "cityFromSlug" to cityFromSlug, "cityToSlug" to cityToSlug))

    /** As the Pix activity's injector: the provider of its pay screen's repository (IntegrationHub kind 18), set by whoever builds the component. */
    @JvmField
    var repositoryProvider: Any? = null

    /**
     * Kind 2 is the trip's "Remove From Cart" (TypedTrackingEvent variant 18, whose key names it for
     * Snowplow alone, sent at checkout): Snowplow gets that event, labelled with the trip, its values
     * serialized as the property. Other trackers get the values.
     */
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> =
        if (kind != 2 || step !is analytics.events.SnowplowTracker) values
        else mapOf("snowplow_event" to snowplow.SnowplowEvent("Checkout", "Remove From Cart").apply {
            label = values["tripUid"] as String?
            property = (owner as serialization.Serializer).serialize(Map::class.java, values)
        })

    /** As the Pix activity's injector (target the activity): the navigator its screens get. */
    fun navigator(): PixActivityHolder = PixActivityHolder(state as AdyenPixActivity)

    /**
     * The search results' filter screen (ComponentFactory case 15, owner the app component): the
     * injector of its fragment, the view model factory and the analytics its dismissal is tracked
     * with. What the injector sets on its other targets can't be told from the callers: nothing.
     */
    override fun injectMembers(instance: Any?) {
        if (instance is de.braberio.search.ui.filter.BraroBexActivity) {
            val component = owner as app.wiring.AppComponent
            instance.androidInjector = component.provideAndroidInjectorMap()
            instance.viewModelFactory = component.viewModelFactoryProvider.get() as androidx.lifecycle.ViewModelProvider.Factory
            instance.analytics = component.consentRunnerProvider.get() as app.consent.flow2.ConsentRunner
        }
        // The city picker (ActivityInjectorFactory case 14): the injector of its fragment, the view
        // model factory and its navigator (ActivityScopedProvider kind 5 builds it on the activity).
        if (instance is de.braberio.connections.ui.autocomplete.city.CityPickerActivity) {
            val component = owner as app.wiring.AppComponent
            instance.androidInjector = component.provideAndroidInjectorMap()
            instance.viewModelFactory = component.viewModelFactoryProvider.get() as androidx.lifecycle.ViewModelProvider.Factory
            instance.navigator = app.city.CityPickerActivityHolder(instance)
        }
    }

    /**
     * The class table this would read is built by no caller, so no class is found: null.
     */
    fun loadClass(classId: Any?, typeParametersCount: List<Int>): Any? = null
}
