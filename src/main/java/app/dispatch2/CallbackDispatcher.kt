/*
 * Routes one-argument callbacks to one of many unrelated actions, chosen by the kind fixed at
 * construction. Each branch casts target and the argument to the types it needs, so a mismatched
 * pair fails with ClassCastException at call time. The actions cover saveable-state checks,
 * snapshot read recording, address form filling, graphics layer property copying, checkout
 * configuration building, consent UI updates, self-aware string rendering, header filtering and
 * Oklab color conversion. Most branches act by side effect and return Unit. Branches 0, 14, 15, 18
 * and 26 return a computed value, and the fallback returns a new MotionCallback without calling
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import address.AddressInputData
import addressform.AddressPrefill
import addressform.CountryState
import analytics.TrackerHolder
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import animation.AnimationTarget
import androidx.compose.animation.core.AnimationVector4D as Vector4
import com.adyen.checkout.ideal.IdealConfiguration as BankSelection
import banner.BannerController
import billing.BillingParams
import ccpa.CcpaViewModel
import checkout.CheckoutParams
import androidx.collection.MutableObjectIntMap as IntValueMap
import androidx.compose.ui.graphics.colorspace.ColorSpace as ColorSpaceInfo
import androidx.compose.ui.graphics.colorspace.ColorSpaces as ColorSpaceSet
import com.usercentrics.sdk.mediation.data.MediationResultPayload
import com.usercentrics.sdk.ui.components.cookie.UCCookiesView
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter
import consent.AnalyticsEventType
import consent.MediationHandler
import coil.disk.DiskLruCache as DiskCache
import androidx.compose.ui.graphics.drawscope.DrawScope as CanvasScope
import errors.ErrorHandler
import events.EventSink
import experiments.ExperimentStore
import fields.DefaultHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier as LayerModifier
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope as LayerScope
import headers.HeaderFilter
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.saveable.SaveableStateHolderImpl as MapHolder
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerNode
import material.StringHandler
import model.EventRecord
import modifier.EventNode
import modifier.ModifierEvent
import motion.MotionCallback
import network.RequestTracker
import androidx.compose.runtime.snapshots.SnapshotStateObserver as ValueStore
import com.adyen.checkout.googlepay.GooglePayConfiguration as PaymentDetails
import com.adyen.checkout.components.core.PaymentMethodTypes
import com.adyen.checkout.components.core.CheckoutConfiguration as ParamsBuilder
import settings.SettingsUpdate
import com.adyen.checkout.action.core.GenericActionConfiguration as FieldGroup

/**
 * Single-argument callback that runs the action selected by [kind] against [target].
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Asks the parent registry whether the value can be saved; true without a parent
        0 -> { val h = target as MapHolder; h.parentSaveableStateRegistry?.canBeSaved(arg!!) ?: true }
        1 -> {
            val s = target as ValueStore
            // Under the store lock the read map is created at most once per holder and stored both
            // on the holder and in scopeToValues for the current scope.
            synchronized(s.observedScopeMapsLock) {
                // currentMap and its scope must be set here, otherwise this throws
                // NullPointerException.
                val h = s.currentMap!!
                val k = h.currentScope!!
                val ck = h.currentToken
                val vs = h.currentScopeReads ?: IntValueMap<Any>().also {
                    h.currentScopeReads = it
                    h.scopeToValues.set(k, it)
                }
                // Records arg as read in scope k with token ck. Holding observedScopeMapsLock
                // keeps the lookup, the creation of the map and the recording together against
                // other threads that use the same lock.
                h.recordRead(arg, ck, k, vs)
            }
            Unit
        }
        // Only sets the journal error flag on the cache; the argument is ignored.
        2 -> { (target as DiskCache).hasJournalErrors = true; Unit }
        3 -> { (target as EventSink).handle(arg as EventRecord); Unit }
        // Overwrites any earlier country in the address with the CountryState's code.
        4 -> { (arg as AddressInputData).country = (target as CountryState).countryCode; Unit }
        // Copies the prefilled address, or clears every field when there is none
        5 -> {
            val d = arg as AddressInputData
            val b = (target as AddressPrefill).address
            if (b == null) {
                // Fields are cleared to empty strings rather than to null.
                d.apartment = ""; d.street = ""; d.houseNumber = ""; d.country = ""
                d.postalCode = ""; d.city = ""; d.stateOrProvince = ""
            } else d.copyFrom(b)
            Unit
        }
        6 -> {
            val d = arg as LayerScope
            val e = target as ShadowGraphicsLayerElement
            // Multiplies the elevation value by density; for example, elevation 4 at density 2.5
            // gives a shadowElevation of 10.
            d.shadowElevation = d.density * e.elevation.value
            d.shape = e.shape
            val b = e.clip
            // Only a changed clip sets bit 0x4000, so an unchanged clip leaves the flags as they
            // were. Shape and both shadow colors are assigned without touching the flags.
            if (d.clip != b) { d.mutatedFields = d.mutatedFields or 0x4000; d.clip = b }
            d.ambientShadowColor = e.ambientColor
            d.spotShadowColor = e.spotColor
            Unit
        }
        7 -> { UCCookiesView.r(target as UCCookiesView, arg as List<*>); Unit }
        // Forwards to another dispatcher and discards its result, so even a value-returning kind
        // yields Unit here.
        8 -> { (target as CallbackDispatcher).invoke(arg); Unit }
        9 -> { (arg as ParamsBuilder).addActionConfiguration(target as CheckoutParams); Unit }
        // Copies each changed layer property and marks it in the mutation flags
        10 -> {
            val d = arg as LayerScope
            val e = target as LayerModifier
            if (d.scaleX != e.scaleX) { d.mutatedFields = d.mutatedFields or 1; d.scaleX = e.scaleX }
            if (d.scaleY != e.scaleY) { d.mutatedFields = d.mutatedFields or 2; d.scaleY = e.scaleY }
            if (d.alpha != e.alpha) { d.mutatedFields = d.mutatedFields or 4; d.alpha = e.alpha }
            if (d.translationX != e.translationX) { d.mutatedFields = d.mutatedFields or 8; d.translationX = e.translationX }
            if (d.translationY != e.translationY) { d.mutatedFields = d.mutatedFields or 0x10; d.translationY = e.translationY }
            // shadowElevation, shape and the two shadow colors are assigned without setting any
            // flag bit.
            d.shadowElevation = e.shadowElevation
            if (d.rotationX != e.rotationX) { d.mutatedFields = d.mutatedFields or 0x100; d.rotationX = e.rotationX }
            if (d.rotationY != e.rotationY) { d.mutatedFields = d.mutatedFields or 0x200; d.rotationY = e.rotationY }
            if (d.rotationZ != e.rotationZ) { d.mutatedFields = d.mutatedFields or 0x400; d.rotationZ = e.rotationZ }
            if (d.cameraDistance != e.cameraDistance) { d.mutatedFields = d.mutatedFields or 0x800; d.cameraDistance = e.cameraDistance }
            if (d.transformOrigin != e.transformOrigin) { d.mutatedFields = d.mutatedFields or 0x1000; d.transformOrigin = e.transformOrigin }
            d.shape = e.shape
            if (d.clip != e.clip) { d.mutatedFields = d.mutatedFields or 0x4000; d.clip = e.clip }
            if (null != null) d.mutatedFields = d.mutatedFields or 0x20000
            d.ambientShadowColor = e.ambientShadowColor
            d.spotShadowColor = e.spotShadowColor
            // Compositing strategy uses bit 0x8000. For example, a changed alpha and a changed
            // clip together add 0x4004 to mutatedFields.
            if (d.compositingStrategy != e.compositingStrategy) {
                d.mutatedFields = d.mutatedFields or 0x8000; d.compositingStrategy = e.compositingStrategy
            }
            Unit
        }
        11 -> {
            arg as MediationResultPayload
            (target as MediationHandler).scope.dispatcher().dispatch(DeferredCall(15, arg))
            Unit
        }
        12 -> {
            (target as CcpaViewModel).toggleValue = arg as Boolean
            val e = if (arg) AnalyticsEventType.CCPA_TOGGLES_ON else AnalyticsEventType.CCPA_TOGGLES_OFF
            (TrackerHolder.tracker ?: DefaultHandler(7)).track(e)
            Unit
        }
        // Copies every entry of the store's snapshot into the argument map, replacing values for
        // keys already present.
        13 -> { (arg as MutableMap<Any?, Any?>).putAll((target as ExperimentStore).snapshot().asMap()); Unit }
        // Returns the placeholder when the collection contains itself, which keeps toString from
        // recursing forever; a null element renders as "null".
        14 -> if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
        15 -> {
            arg as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            StringBuilder().apply {
                // Key and value are checked separately, so an entry whose value is the map itself
                // renders as key=(this Map).
                val k = arg.key
                append(if (k === map) "(this Map)" else k.toString())
                append('=')
                val v = arg.value
                append(if (v !== map) v.toString() else "(this Map)")
            }.toString()
        }
        // Draws the block clipped to the outline path when path clipping is on
        16 -> {
            val result = arg as CanvasScope
            val self = target as GraphicsLayerNode
            val savedPath = self.outlinePath
            if (self.clip && self.usePathForClip && savedPath != null) {
                // drawBlock gets the same DrawScope in both branches; only this branch wraps it in
                // save, clipPath and restore.
                val continuation = self.drawBlock as (Any?) -> Any?
                val associateScope = result.drawContext
                // The size read before save is set back after restore in finally, so the clip is
                // undone even when the draw block throws.
                val prevNode = associateScope.size
                associateScope.canvas.save()
                try {
                    // Intersect narrows the current clip to the outline path instead of replacing
                    // it.
                    associateScope.transform.clipPath(savedPath, ClipOp.Intersect)
                    continuation.invoke(result)
                } finally {
                    associateScope.canvas.restore()
                    associateScope.size = prevNode
                }
            } else {
                val continuation = self.drawBlock as (Any?) -> Any?
                continuation.invoke(result)
            }
            Unit
        }
        17 -> {
            val upd = arg as ParamsBuilder
            val def = target as PaymentDetails
            // Both Google Pay type names receive the same configuration before its action
            // configurations are added.
            for (key in listOf(PaymentMethodTypes.GOOGLE_PAY, PaymentMethodTypes.GOOGLE_PAY_LEGACY)) upd.addConfiguration(key, def)
            // Action configurations are added after both payment method registrations.
            for (prop in def.genericActionConfiguration.getAllConfigurations()) upd.addActionConfiguration(prop)
            Unit
        }
        // Drops entries whose prefix before ':' is excluded
        18 -> {
            val k = arg as String
            (target as HeaderFilter)
            // The colon index must be above zero, so a string with no colon or with a leading
            // colon is kept. For example, for "Cookie: x" the prefix "Cookie" is looked up, and if
            // it is listed, null is returned.
            val shouldSkip = k.indexOf(':')
                .let { it > 0 && HeaderFilter.excludedPrefixes.contains(k.substring(0, it)) }
            if (shouldSkip) null else k
        }
        19 -> {
            arg as ModifierEvent
            val self = target as EventNode
            // The node's own handler runs before the optional listener, and a null listener is
            // skipped.
            self.onEvent(arg)
            self.listener?.invoke(arg)
            Unit
        }
        // Adds every action configuration of the group to the builder, in the order
        // getAllConfigurations returns them.
        20 -> { for (prop in (target as FieldGroup).getAllConfigurations()) (arg as ParamsBuilder).addActionConfiguration(prop); Unit }
        21 -> {
            arg as SettingsUpdate
            val self = target as BannerController
            val opt = arg.data
            // Customization and labels are replaced before applyLayout runs. Without a pending
            // layout, nothing is applied.
            self.customization = opt.customization
            self.labels = opt.labels
            self.pendingLayout?.let { self.applyLayout(it) }
            Unit
        }
        22 -> {
            // A null key, or a key with no pending request, is ignored. Otherwise the request's
            // hit count rises by one atomically.
            val key = arg as String?
            if (key != null) {
                val self = target as RequestTracker
                val request = self.pendingRequests.requestsByKey[key]
                if (request != null) {
                    request.hitCount.incrementAndGet()
                }
            }
            Unit
        }
        23 -> {
            val hasFocus = arg as Boolean
            val vm = (target as UCSecondLayerFooter).v
            // The Boolean argument is written to the footer view model's checked state.
            vm.state.checked = hasFocus
            Unit
        }
        // Adds the billing parameters as an action configuration on the builder passed in.
        24 -> { (arg as ParamsBuilder).addActionConfiguration(target as BillingParams); Unit }
        25 -> {
            val upd = arg as ParamsBuilder
            val self = target as BankSelection
            // Registers the iDEAL configuration under its payment method type, then adds its
            // action configurations, as branch 17 does for Google Pay.
            upd.addConfiguration(PaymentMethodTypes.IDEAL, self)
            for (prop in self.genericActionConfiguration.getAllConfigurations()) upd.addActionConfiguration(prop)
            Unit
        }
        // Builds a color from the clamped vector components and converts it to the target space
        26 -> {
            val vector = arg as Vector4
            val lightness = vector.v2.coerceIn(0f, 1f)
            val greenRed = vector.v3.coerceIn(-0.5f, 0.5f)
            val blueYellow = vector.v4.coerceIn(-0.5f, 0.5f)
            // Alpha comes from v1, lightness from v2 and the two opposing axes from v3 and v4. For
            // example, v2 = 1.2 and v3 = -0.7 clamp to 1 and -0.5.
            val alpha = vector.v1.coerceIn(0f, 1f)
            val color = Color(lightness, greenRed, blueYellow, alpha, ColorSpaceSet.Oklab)
            // Returns the converted Color rather than Unit.
            color.convert(target as ColorSpaceInfo)
        }
        // Passes the string to the handler; a non-String argument throws ClassCastException before
        // the handler runs.
        27 -> { (target as StringHandler).invoke(arg as String); Unit }
        28 -> { (target as ErrorHandler).invoke(arg as Throwable); Unit }
        else -> { MotionCallback(1, target as AnimationTarget) }
    }
}
