/*
 * Implements the shown AddOrderUseCase callbacks with empty bodies, so it can stand wherever a
 * listener is required and discards every event, message, error and result passed to it. Its two
 * query members report nothing: getEntries returns an empty map and getState returns null.
 */
package app.telemetry.events

import app.core.misc.CommonUtils
import app.key.TaggedKey
import app.metrics.BaseModel
import app.eltevan.Attribute
import app.eltevan.SdkKind
import app.eltevan.SdkSource
import app.eltevan.SdkState
import app.eltevan.SdkType

/**
 * No-op implementation of [AddOrderUseCase].
 */
internal class NoOpEventListener : AddOrderUseCase {
    /**
     * Returns Kotlin's empty read-only map, so a caller iterating the entries does nothing.
     */
    override fun getEntries(): Map<*, *> = emptyMap<Any, Any>()
    override fun onStart() {}
    override fun onFinish() {}
    override fun onReset() {}
    /**
     * Both message and throwable are ignored, so nothing passed to this method or to onWarning is
     * logged or rethrown.
     */
    override fun onInfo(message: String?, throwable: CommonUtils?) {}
    override fun onWarning(message: String?, throwable: CommonUtils?) {}
    override fun onTypeStarted(type: SdkType, state: LinkedHashMap<*, *>?) {}
    override fun onTypeEvent(type: SdkType, msg: String?, state: Map<*, *>?) {}
    override fun onTypeFinished(type: SdkType, state: LinkedHashMap<*, *>?) {}
    override fun onSourceEvent(tag: String?, source: SdkSource, msg: String?, state: Map<*, *>?) {}
    /**
     * The throwable is dropped without being rethrown, so a failure reported here has no effect.
     */
    override fun onFailureWithSource(tag: String?, source: SdkSource, t: Throwable?, state: Map<*, *>?) {}
    override fun onResult(element: BaseModel?) {}
    override fun onError(tag: TaggedKey?, reason: String?, source: SdkSource, state: Throwable?) {}
    override fun onAttributesUpdated(attributes: Map<*, *>, key: Any) {}
    override fun onKindChanged(
        key: TaggedKey?,
        site: Int?,
        type: Long?, kind: SdkKind,
        state: LinkedHashMap<*, *>?
    ) {}
    override fun onKeyedEvent(key: Any, name: String, attributes: Map<*, *>) {}
    override fun onMethodCall(
        key: TaggedKey?,
        method: Attribute,
        tag: String?,
        attributes: Map<*, *>
    ) {}
    override fun onMessageWithThrowable(
        message: String,
        source: SdkSource,
        throwable: Throwable,
        hash: ArrayList<*>?
    ) {}
    override fun onTargetReached(type: Long, target: String) {}
    /**
     * Null means no state is tracked, so callers reading it must handle the null case.
     */
    override fun getState(): SdkState? = null
}
