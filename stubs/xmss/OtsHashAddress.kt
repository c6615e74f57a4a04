// Stands in for the XMSS one-time-signature hash address of the post-quantum signature code that
// SessionLifecycleClient's WOTS+ part reimplements (in BouncyCastle it is package-private): the
// address fields and their 32-byte big-endian encoding.
package xmss

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil

/** The fields of an address that is being built; 1 is the OTS hash address type. */
class OtsHashAddressBuilder(val type: Int) {
    var layerAddress = 0
    var treeAddress = 0L
    var otsAddress = 0
    var chainAddress = 0
    var hashAddress = 0
    var keyAndMask = 0
}

class OtsHashAddress(builder: OtsHashAddressBuilder) {
    val type = builder.type
    val layerAddress = builder.layerAddress
    val treeAddress = builder.treeAddress
    val otsAddress = builder.otsAddress
    val chainAddress = builder.chainAddress
    val hashAddress = builder.hashAddress
    val keyAndMask = builder.keyAndMask

    /** Layer (4 bytes), tree (8), type (4), OTS, chain, hash address and key-and-mask (4 each). */
    fun toByteArray(): ByteArray {
        val bytes = ByteArray(32)
        putInt(bytes, 0, layerAddress)
        XMSSUtil.longToBigEndian(treeAddress, bytes, 4)
        putInt(bytes, 12, type)
        putInt(bytes, 16, otsAddress)
        putInt(bytes, 20, chainAddress)
        putInt(bytes, 24, hashAddress)
        putInt(bytes, 28, keyAndMask)
        return bytes
    }

    private fun putInt(bytes: ByteArray, offset: Int, value: Int) {
        bytes[offset] = (value ushr 24).toByte()
        bytes[offset + 1] = (value ushr 16).toByte()
        bytes[offset + 2] = (value ushr 8).toByte()
        bytes[offset + 3] = value.toByte()
    }
}
