/*
 * Holds one collaborator in a single untyped field and offers several services over it, chosen by
 * the constructor used: picking and applying a TLS connection spec to a socket, building JSON
 * elements from a serialization lexer, and writing log or tracking output. Each method casts that
 * field to the type it needs, so it only works on an instance built with the matching constructor;
 * any other pairing throws ClassCastException. The index and both flags are shared state whose
 * meaning also follows the constructor, such as a spec cursor versus an object nesting depth.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package search.results

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import de.braberio.search.ui.searchresult.noresult.SearchAlternativesParams
import java.net.UnknownServiceException
import javax.net.ssl.SSLSocket
import kotlinx.serialization.json.JsonConfiguration as JsonSettings
import kotlinx.serialization.json.JsonLiteral as LiteralPrimitive
import kotlinx.serialization.json.internal.AbstractJsonLexer as JsonTokenReader
import kotlinx.serialization.json.internal.invalidTrailingComma
import kotlinx.serialization.json.internal.tokenDescription as describeToken
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.LogWriter
import serialization.Serializer
import okhttp3.CipherSuite as CipherSuites
import okhttp3.ConnectionSpec as TlsMode
import okhttp3.internal.intersect as intersectWith
import snowplow.SnowplowEvent as InteractionEvent

class ConnectionSpecSelector : ValueLookup {
    private var connectionSpecIndex = 0
    /**
     * Holds a LogWriter, JsonTokenReader, Serializer or List of TlsMode, whichever the constructor
     * received; being a val, it is never reassigned.
     */
    private val connectionSpecs: Any
    private var isFallbackPossible: Boolean = false
    private var isFallback: Boolean = false

    constructor(
        logWriter: LogWriter,
        connectionSpecIndex: Int,
        isFallbackPossible: Boolean,
        isFallback: Boolean,
    ) {
        connectionSpecs = logWriter
        this.connectionSpecIndex = connectionSpecIndex
        this.isFallbackPossible = isFallbackPossible
        this.isFallback = isFallback
    }

    /**
     * Leaves connectionSpecIndex at 0, which readElement then uses as the current object nesting
     * depth.
     */
    internal constructor(settings: JsonSettings, lexer: JsonTokenReader) {
        connectionSpecs = lexer
        isFallbackPossible = settings.isLenient
        isFallback = settings.allowTrailingComma
    }

    constructor(
        connectionSpecIndex: Int,
        serializer: Serializer,
        isFallbackPossible: Boolean,
        isFallback: Boolean,
    ) {
        this.connectionSpecIndex = connectionSpecIndex
        connectionSpecs = serializer
        this.isFallbackPossible = isFallbackPossible
        this.isFallback = isFallback
    }

    /**
     * Both flags start false and the index starts at 0. Of the two flags, only isFallbackPossible
     * is updated later, by configureSecureSocket.
     */
    constructor(connectionSpecs: List<TlsMode>) {
        this.connectionSpecs = connectionSpecs
    }

    // Token codes: 4 comma, 5 colon, 6 object start, 7 object end
    private suspend fun DeepRecursiveScope<Unit, JsonElement>.readObjectRecursively(): JsonElement {
        // Runs as a DeepRecursiveFunction body, so nested objects go through callRecursive on the
        // heap instead of the thread stack. Any other value, arrays included, is read with
        // readElement.
        val lexer = connectionSpecs as JsonTokenReader
        var lastToken = lexer.consumeNextToken(6)
        if (lexer.peekNextToken() == 4.toByte()) {
            lexer.fail("Unexpected leading comma")
        }
        val result = LinkedHashMap<String, JsonElement>()
        while (lexer.canConsumeValue()) {
            val key = if (isFallbackPossible) lexer.consumeStringLenient() else lexer.consumeString()
            lexer.consumeNextToken(5)
            val element = if (lexer.peekNextToken() == 6.toByte()) callRecursive(Unit) else readElement()
            result[key] = element
            lastToken = lexer.consumeNextToken()
            if (lastToken == 4.toByte()) continue
            if (lastToken != 7.toByte()) lexer.fail("Expected end of the object or comma")
            break
        }
        // A lastToken still equal to 6 means the loop never ran, as for {}, so the closing brace
        // is consumed here. A trailing comma such as {"a":1,} is rejected unless isFallback allows
        // it.
        if (lastToken == 6.toByte()) {
            lexer.consumeNextToken(7)
        } else if (lastToken == 4.toByte()) {
            if (!isFallback) lexer.invalidTrailingComma("object")
            lexer.consumeNextToken(7)
        }
        return JsonObject(result)
    }

    /**
     * Scans specs from connectionSpecIndex, takes the first one compatible with the socket and
     * moves the index past it, so a later call tries only later specs. For example, with specs A,
     * B and C, index 0 and only B and C compatible, B is returned, the index becomes 2 and
     * isFallbackPossible becomes true because C also matches.
     */
    @Throws(UnknownServiceException::class)
    fun configureSecureSocket(sslSocket: SSLSocket): TlsMode {
        var tlsConfiguration: TlsMode? = null

        val specs = connectionSpecs as List<*>
        var i = connectionSpecIndex
        val size = specs.size
        while (i < size) {
            val connectionSpec = specs[i] as TlsMode
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec
                connectionSpecIndex = i + 1
                break
            }
            i++
        }

        if (tlsConfiguration == null) {
            throw UnknownServiceException(
                "Unable to find acceptable protocols. isFallback=" +
                    isFallback + ", modes=" + connectionSpecs + ", supported protocols=" +
                    sslSocket.enabledProtocols!!.contentToString(),
            )
        }

        isFallbackPossible = isFallbackPossible(sslSocket)

        // A null list in the chosen spec means no restriction, so the socket's enabled cipher
        // suites or protocols pass through unchanged. Otherwise only the enabled entries that the
        // spec also names are kept.
        val cipherSuiteNames = tlsConfiguration.cipherSuites?.map { it.javaName }?.toTypedArray()
        var cipherSuitesIntersection =
            if (cipherSuiteNames != null) {
                sslSocket.enabledCipherSuites.intersectWith(cipherSuiteNames, CipherSuites.ORDER_BY_NAME)
            } else {
                sslSocket.enabledCipherSuites
            }
        val tlsVersionNames = tlsConfiguration.tlsVersions?.map { it.javaName }?.toTypedArray()
        val tlsVersionsIntersection =
            if (tlsVersionNames != null) {
                sslSocket.enabledProtocols.intersectWith(tlsVersionNames, naturalOrder())
            } else {
                sslSocket.enabledProtocols
            }

        // A fallback attempt advertises TLS_FALLBACK_SCSV when the socket supports it
        val supportedCipherSuites = sslSocket.supportedCipherSuites
        val fallbackScsvIndex =
            supportedCipherSuites.indexOfFirst { CipherSuites.ORDER_BY_NAME.compare(it, "TLS_FALLBACK_SCSV") == 0 }
        // The socket's own spelling of the suite name is appended, and only on a fallback attempt.
        // copyOf pads the array with one null slot, which is filled at once, so the cast to
        // Array<String> holds.
        if (isFallback && fallbackScsvIndex != -1) {
            val fallbackScsv = supportedCipherSuites[fallbackScsvIndex]
            @Suppress("UNCHECKED_CAST")
            val withFallbackScsv =
                cipherSuitesIntersection.copyOf(cipherSuitesIntersection.size + 1) as Array<String>
            withFallbackScsv[withFallbackScsv.size - 1] = fallbackScsv
            cipherSuitesIntersection = withFallbackScsv
        }

        // The builder starts from the chosen spec and replaces its lists with the intersections,
        // and only lists the built spec still has are written to the socket. The method returns
        // the chosen spec, not the narrowed one.
        val builder = TlsMode.Builder(tlsConfiguration)
        builder.cipherSuites(*cipherSuitesIntersection)
        builder.tlsVersions(*tlsVersionsIntersection)
        val specToApply = builder.build()
        if (specToApply.tlsVersions != null) {
            sslSocket.enabledProtocols = specToApply.tlsVersions!!.map { it.javaName }.toTypedArray()
        }
        if (specToApply.cipherSuites != null) {
            sslSocket.enabledCipherSuites = specToApply.cipherSuites!!.map { it.javaName }.toTypedArray()
        }

        return tlsConfiguration
    }

    /**
     * Returns true if a mode after the selected one is compatible with the socket.
     */
    private fun isFallbackPossible(socket: SSLSocket): Boolean {
        val specs = connectionSpecs as List<*>
        for (i in connectionSpecIndex until specs.size) {
            if ((specs[i] as TlsMode).isCompatible(socket)) return true
        }
        return false
    }

    // Token codes: 0 unquoted value, 1 string, 4 comma, 5 colon, 6 object start, 7 object end, 8 array start
    fun readElement(): JsonElement {
        // Chooses a path by peeking at the next token without consuming it. Strings and unquoted
        // values go to readPrimitive, objects are parsed inline here, arrays go to readArray, and
        // any other token fails the lexer.
        val lexer = connectionSpecs as JsonTokenReader
        val token = lexer.peekNextToken()
        val element: JsonElement
        if (token == 1.toByte()) {
            element = readPrimitive(true)
        } else if (token == 0.toByte()) {
            element = readPrimitive(false)
        } else if (token == 6.toByte()) {
            // Deeply nested objects switch to a heap based recursion
            if (++connectionSpecIndex != 200) {
                var lastToken = lexer.consumeNextToken(6)
                if (lexer.peekNextToken() == 4.toByte()) {
                    lexer.fail("Unexpected leading comma")
                }
                val result = LinkedHashMap<String, JsonElement>()
                while (lexer.canConsumeValue()) {
                    val key = if (isFallbackPossible) lexer.consumeStringLenient() else lexer.consumeString()
                    lexer.consumeNextToken(5)
                    result[key] = readElement()
                    lastToken = lexer.consumeNextToken()
                    if (lastToken == 4.toByte()) continue
                    if (lastToken != 7.toByte()) lexer.fail("Expected end of the object or comma")
                    break
                }
                if (lastToken == 6.toByte()) {
                    lexer.consumeNextToken(7)
                } else if (lastToken == 4.toByte()) {
                    if (!isFallback) lexer.invalidTrailingComma("object")
                    lexer.consumeNextToken(7)
                }
                element = JsonObject(result)
            } else {
                element = DeepRecursiveFunction<Unit, JsonElement> { readObjectRecursively() }.invoke(Unit)
            }
            // Decremented after both branches, so the depth stays balanced on a normal return even
            // after a switch to heap recursion.
            connectionSpecIndex--
        } else {
            if (token != 8.toByte()) {
                lexer.fail("Cannot read Json element because of unexpected " + describeToken(token))
            }
            element = readArray()
        }
        return element
    }

    // Token codes: 4 comma, 8 array start, 9 array end
    fun readArray(): JsonArray {
        // Consumes the opening bracket without checking its type, so callers are expected to have
        // peeked an array start first, as readElement does.
        val lexer = connectionSpecs as JsonTokenReader
        var lastToken = lexer.consumeNextToken()
        if (lexer.peekNextToken() == 4.toByte()) {
            lexer.fail("Unexpected leading comma")
        }
        val result = ArrayList<JsonElement>()
        while (lexer.canConsumeValue()) {
            result.add(readElement())
            lastToken = lexer.consumeNextToken()
            if (lastToken != 4.toByte()) {
                val isEnd = lastToken == 9.toByte()
                val position = lexer.currentPosition
                if (!isEnd) {
                    lexer.fail("Expected end of the array or comma", position)
                }
            }
        }
        // A last token of 8 means the array was empty, as in [], and the closing bracket is
        // consumed here. A last comma, as in [1,], fails unless isFallback is set.
        if (lastToken == 8.toByte()) {
            lexer.consumeNextToken(9)
        } else if (lastToken == 4.toByte()) {
            if (!isFallback) lexer.invalidTrailingComma("array")
            lexer.consumeNextToken(9)
        }
        return JsonArray(result)
    }

    /**
     * Quoted values are read strictly unless isFallbackPossible is set, while unquoted values are
     * always read leniently. Only the unquoted text null becomes JsonNull: a quoted "null" stays a
     * string literal, and true or 12 remain literals with isString false.
     */
    fun readPrimitive(isString: Boolean): JsonPrimitive {
        val lexer = connectionSpecs as JsonTokenReader
        val content =
            if (!isFallbackPossible && isString) {
                lexer.consumeString()
            } else {
                lexer.consumeStringLenient()
            }
        if (!isString && content == "null") {
            return JsonNull
        }
        return LiteralPrimitive(content, isString, null)
    }

    /**
     * Each log overload passes the index, both flags and the message to the LogWriter, filling any
     * missing arguments with null. They need an instance built with the LogWriter constructor.
     */
    fun log(arg1: Any?, arg2: Any?, arg3: Any?, message: String) {
        (connectionSpecs as LogWriter).write(
            connectionSpecIndex,
            isFallbackPossible,
            isFallback,
            message,
            arg1,
            arg2,
            arg3,
        )
    }

    /**
     * Any tracker other than SnowplowTracker throws IllegalStateException. The label is the
     * index in decimal, for example 3 becomes "3", and the property is the serialized pair of
     * flags.
     */
    override fun lookup(tracker: ConsentStep?): Map<String, Any> {
        if (tracker !is SnowplowTracker) {
            throw IllegalStateException("Search results nearby connections event is not supported for $tracker")
        }
        val snowplowEvent = InteractionEvent("Search Interactions", "results.count")
        snowplowEvent.label = connectionSpecIndex.toString()
        val params = SearchAlternativesParams(isFallbackPossible, isFallback)
        // The cast means lookup only works on instances built with the Serializer constructor. The
        // returned map holds the event under the single key snowplow_event.
        snowplowEvent.property = (connectionSpecs as Serializer).serialize(SearchAlternativesParams::class.java, params)
        return mapOf("snowplow_event" to snowplowEvent)
    }

    fun log(arg1: Any?, arg2: Any?, message: String) {
        (connectionSpecs as LogWriter).write(
            connectionSpecIndex,
            isFallbackPossible,
            isFallback,
            message,
            arg1,
            arg2,
            null,
        )
    }

    fun log(message: String) {
        (connectionSpecs as LogWriter).write(
            connectionSpecIndex,
            isFallbackPossible,
            isFallback,
            message,
            null,
            null,
            null,
        )
    }

    fun log(message: String, arg: Any?) {
        (connectionSpecs as LogWriter).write(
            connectionSpecIndex,
            isFallbackPossible,
            isFallback,
            message,
            arg,
            null,
            null,
        )
    }
}
