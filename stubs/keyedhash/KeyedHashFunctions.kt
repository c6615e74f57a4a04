// Stands in for the keyed hash functions of the post-quantum signature code that
// SessionLifecycleClient's WOTS+ part reimplements (in BouncyCastle they are package-private): each
// function hashes toByte(type, n) || key || message with the tree digest and keeps n bytes.
package keyedhash

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.Xof
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.digests.SHAKEDigest
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil

class KeyedHashFunctions(val digestSize: Int, treeDigest: ASN1ObjectIdentifier) {
    private val digest: Digest = when (treeDigest) {
        NISTObjectIdentifiers.id_sha256 -> SHA256Digest()
        NISTObjectIdentifiers.id_sha512 -> SHA512Digest()
        NISTObjectIdentifiers.id_shake128 -> SHAKEDigest(128)
        NISTObjectIdentifiers.id_shake256 -> SHAKEDigest(256)
        else -> throw IllegalArgumentException("unknown tree digest: $treeDigest")
    }

    /** Hashes [type] (n bytes, big-endian), [key] and [message]; the result is n bytes long. */
    fun coreDigest(type: Int, key: ByteArray, message: ByteArray): ByteArray {
        val typeBytes = XMSSUtil.toBytesBigEndian(type.toLong(), digestSize)
        digest.update(typeBytes, 0, typeBytes.size)
        digest.update(key, 0, key.size)
        digest.update(message, 0, message.size)
        val out = ByteArray(digestSize)
        if (digest is Xof) {
            digest.doFinal(out, 0, digestSize)
        } else {
            val full = ByteArray(digest.digestSize)
            digest.doFinal(full, 0)
            System.arraycopy(full, 0, out, 0, digestSize)
        }
        return out
    }

    /** The pseudorandom function: the key must be n bytes and the address 32. */
    fun prf(key: ByteArray, address: ByteArray): ByteArray {
        if (key.size != digestSize) throw IllegalArgumentException("wrong key length")
        if (address.size != 32) throw IllegalArgumentException("wrong address length")
        return coreDigest(3, key, address)
    }
}
