package mu

import app.layout3.Dispatcher
import java.io.ByteArrayOutputStream
import org.bouncycastle.asn1.ASN1Encoding

/** The ASN.1 output stream that writes its elements in definite-length form (Dispatcher.createEncoder("DL")). */
class DLOutputStream(kind: Int, out: ByteArrayOutputStream?) : Dispatcher(kind, out) {
    override val encoding: String get() = ASN1Encoding.DL
}
