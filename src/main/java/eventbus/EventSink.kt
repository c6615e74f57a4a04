package eventbus

/** An event handed to the sinks that listen for it. */
interface Event

/** Hears events; MultiTaskHandler's composite passes each one on to two sinks in turn. */
interface EventSink {
    fun dispatchToBoth(event: Event)
}
