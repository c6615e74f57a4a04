package app.tls

import java.security.cert.X509Certificate

/**
 * Finds the CA certificate that signed a given certificate, as CertificateIndex implements it.
 */
interface CertificateFinder {
    fun findIssuer(certificate: X509Certificate): X509Certificate?
}
