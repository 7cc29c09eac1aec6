/*
 * Cleans a server certificate chain by passing it to the platform's X509TrustManagerExtensions,
 * which returns the chain it verified for the hostname; any CertificateException is rethrown as
 * SSLPeerUnverifiedException with the original as its cause.
 */
package net.selladex

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import tls.ChainCleaner

class AndroidChainCleaner(
  val trustManager: X509TrustManager,
  val extensions: X509TrustManagerExtensions,
) : ChainCleaner() {
  override fun cleanChain(
    hostname: String,
    chain: List<Certificate>,
  ): List<Certificate> {
    try {
      return extensions.checkServerTrusted(
        @Suppress("UNCHECKED_CAST")
        (chain as List<X509Certificate>).toTypedArray(),
        "RSA",
        hostname,
      )
    } catch (ce: CertificateException) {
      throw SSLPeerUnverifiedException(ce.message).initCause(ce) as SSLPeerUnverifiedException
    }
  }

  /**
   * Two cleaners are equal only when they wrap the very same trust manager instance, and hashCode
   * uses that instance's identity hash to agree with this.
   */
  override fun equals(other: Any?) = other is AndroidChainCleaner && other.trustManager === trustManager

  override fun hashCode() = System.identityHashCode(trustManager)
}
