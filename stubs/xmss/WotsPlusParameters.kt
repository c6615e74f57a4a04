// Stands in for the WOTS+ parameters of the post-quantum signature code that SessionLifecycleClient's
// WOTS+ part reimplements (in BouncyCastle they are package-private): the tree digest, its output
// size n, the Winternitz parameter w = 16 and the number of chains len = len1 + len2.
package xmss

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers

class WotsPlusParameters(val treeDigest: ASN1ObjectIdentifier) {
    val digestSize: Int = when (treeDigest) {
        NISTObjectIdentifiers.id_sha256, NISTObjectIdentifiers.id_shake128 -> 32
        NISTObjectIdentifiers.id_sha512, NISTObjectIdentifiers.id_shake256 -> 64
        else -> throw IllegalArgumentException("unknown tree digest: $treeDigest")
    }
    val winternitzParameter = 16
    val len1: Int = Math.ceil(8.0 * digestSize / log2(winternitzParameter)).toInt()
    val len2: Int = Math.floor(log2(len1 * (winternitzParameter - 1)).toDouble() / log2(winternitzParameter)).toInt() + 1
    val len: Int = len1 + len2

    private fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}
