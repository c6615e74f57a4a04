@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util4

import de.braberio.search.ui.searchmask.InputFieldView
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.crypto.util.PrivateKeyInfoFactory
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory

/**
 * The subclass must supply dispose(); reset() defaults to doing nothing, so overriding it is
 * optional.
 */
@Suppress("unused")
abstract class ChannelUtils {

    abstract fun dispose()

    open fun reset() {}

    companion object {
        /**
         * Returns a [BufferedChannel] instance with the specified capacity and the onBufferOverflow strategy when the buffer is full.
         *
         * When the capacity is reached the onBufferOverflow strategy determines what to do.
         *
         * @param[capacity] the buffer capacity
         * @param[onBufferOverflow] the buffer overflow strategy
         *
         * @return a [BufferedChannel] instance
         *
         * @see BufferOverflow
         */
        @JvmStatic
        internal fun createChannel(
            capacity: Int = Channel.RENDEZVOUS,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        ): BufferedChannel<Any> {
            // The special capacity constants are mapped by hand. RENDEZVOUS is 0, UNLIMITED is
            // Int.MAX_VALUE, CONFLATED is -1 and BUFFERED is -2. Any other value is used as a
            // literal buffer size.
            return when (capacity) {
                Channel.RENDEZVOUS -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(capacity = Channel.RENDEZVOUS, onUndeliveredElement = null)
                    } else {
                        // A rendezvous channel has no slot to drop from, so a dropping strategy
                        // gets a one-slot buffer. For example, DROP_OLDEST then keeps only the
                        // latest element.
                        ConflatedBufferedChannel(
                            capacity = 1,
                            onBufferOverflow = onBufferOverflow,
                            onUndeliveredElement = null
                        )
                    }
                }

                // An unlimited buffer never fills, so onBufferOverflow is ignored here.
                Channel.UNLIMITED -> BufferedChannel(capacity = Channel.UNLIMITED, onUndeliveredElement = null)

                Channel.BUFFERED -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        // BUFFERED becomes the library default capacity only with SUSPEND.
                        BufferedChannel(capacity = Channel.Factory.CHANNEL_DEFAULT_CAPACITY, onUndeliveredElement = null)
                    } else {
                        // With a dropping strategy, BUFFERED shrinks to a single slot instead of
                        // the default capacity.
                        ConflatedBufferedChannel(
                            capacity = 1,
                            onBufferOverflow = onBufferOverflow,
                            onUndeliveredElement = null
                        )
                    }
                }

                Channel.CONFLATED -> {
                    // CONFLATED means one slot with DROP_OLDEST. Any explicitly different strategy
                    // conflicts with that and is rejected.
                    if (onBufferOverflow == BufferOverflow.SUSPEND) { // only when default onBufferOverflow specified
                        ConflatedBufferedChannel(
                            capacity = 1,
                            onBufferOverflow = BufferOverflow.DROP_OLDEST,
                            onUndeliveredElement = null
                        )
                    } else
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }

                else ->
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        BufferedChannel(capacity = capacity, onUndeliveredElement = null)
                    else
                        ConflatedBufferedChannel(
                            capacity = capacity,
                            onBufferOverflow = onBufferOverflow,
                            onUndeliveredElement = null
                        )
            }
        }

        /**
         * read the class metadata from the class annotation
         */
        @JvmStatic
        fun readClassHeader(klass: Class<*>): ReflectKotlinClass? {
            // The library's factory is the static field Factory, which Kotlin's name lookup
            // resolves to the nested class of the same name, so the field is read directly.
            val factory = ReflectKotlinClass::class.java.getField("Factory").get(null) as ReflectKotlinClass.Factory
            return factory.create(klass)
        }

        /**
         * Requires a private key; returns null if the conversion fails.
         */
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun encryptWithPublicKey(key: AsymmetricKeyParameter, data: ASN1Set): ByteArray? {
            // A public key is rejected before any conversion.
            if (!key.isPrivate) {
                throw IllegalArgumentException("public key found")
            }
            // Every conversion exception becomes null, so callers cannot tell the causes apart.
            return try {
                PrivateKeyInfoFactory.createPrivateKeyInfo(key, data).encoded
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Requires a public key; returns null if the conversion fails.
         */
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun signWithPrivateKey(key: AsymmetricKeyParameter): ByteArray? {
            // A private key is rejected before any conversion.
            if (key.isPrivate) {
                throw IllegalArgumentException("private key found")
            }
            // Every conversion exception becomes null.
            return try {
                SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(key).encoded
            } catch (ex: Exception) {
                null
            }
        }

        @JvmStatic
        fun InputFieldView.setTextAndRefresh(value: CharSequence) {
            selectionText = value
            // Empty or whitespace-only text is still set, but onTextFilled() is skipped.
            if (value.isNotBlank()) {
                onTextFilled()
            }
        }
    }
}
