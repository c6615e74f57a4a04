/*
 * Finds which of a fixed set of CA certificates signed a given certificate. The constructor groups
 * the CAs by subject name in insertion order; a certificate that is equal to one already in its
 * group is kept only once. findIssuer picks the group named by the certificate's issuer and
 * returns the first member whose public key verifies the signature. Equality and hash code depend
 * only on this grouping.
 */
package app.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * `CertificateFinder` implementation that indexes CA certificates by subject distinguished name, then
 * cryptographically verifies the issuer.
 */
class CertificateIndex(vararg caCerts: X509Certificate) : CertificateFinder {
    val issuerToCertificates =
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (certificate in caCerts) {
            val aKey = certificate.subjectX500Principal
            var certificates: LinkedHashSet<X509Certificate>? = issuerToCertificates[aKey]
            if (certificates == null) {
                certificates = LinkedHashSet<X509Certificate>()
                issuerToCertificates[aKey] = certificates
            }
            certificates.add(certificate)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        var result: X509Certificate? = null
        // When no CA has a subject equal to the issuer name, null is returned without any
        // signature check.
        val cadidateIssuers = issuerToCertificates[certificate.issuerX500Principal] ?: return null
        for (candidate in cadidateIssuers) {
            try {
                // verify throws for a wrong key or a bad signature; that candidate is skipped and
                // the next one is tried, and null results if none passes.
                certificate.verify(candidate.publicKey)
                result = candidate
                return result
            } catch (ignored: Exception) {
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other === this ||
            other is CertificateIndex &&
            other.issuerToCertificates == issuerToCertificates
    }

    override fun hashCode(): Int {
        return issuerToCertificates.hashCode()
    }
}
