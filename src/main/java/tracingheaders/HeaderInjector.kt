package tracingheaders

/** Writes one tracing header into an outgoing request. */
interface HeaderInjector {
    fun injectTraceHeader(name: String, value: String)
}
