package app.payload

/** Hands out the payload of an event. */
interface PayloadSource {
    fun getPayload(event: PayloadEvent): Any
}
