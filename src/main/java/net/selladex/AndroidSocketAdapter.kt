/*
 * Configures TLS sockets through android.net.ssl.SSLSockets. matchesSocket decides which sockets
 * this adapter handles, and configureTls applies SslSocketCompat setup and the ALPN protocol list
 * before the handshake. selectedProtocol reads back the protocol the handshake agreed on. This
 * adapter finds no trust manager and reports cleartext as unsupported.
 */
package net.selladex

import garlano.IdProviderAdapter
import android.net.ssl.SSLSockets
import android.os.Build
import compat.SslSocketCompat
import java.io.IOException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket adapter backed by `android.net.ssl.SSLSockets` (API 29 and newer).
 */
class AndroidSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    SSLSockets.isSupportedSocket(sslSocket)

  @Throws(IOException::class)
  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    try {
      SslSocketCompat.configureSocket(sslSocket)
      sslSocket.sslParameters = sslSocket.sslParameters.apply {
        applicationProtocols = IdProviderAdapter.alpnProtocolNames(protocols).toTypedArray()
      }
    } catch (iae: IllegalArgumentException) {
      // The platform's IllegalArgumentException is wrapped so callers only need to handle the
      // IOException declared by @Throws.
      throw IOException("Android internal error", iae)
    }
  }

  override fun supportsAlpn(): Boolean = Build.VERSION.SDK_INT >= 29

  override fun selectedProtocol(sslSocket: SSLSocket): String? {
    try {
      val protocol = sslSocket.applicationProtocol
      // Null and empty both mean no protocol was agreed, so both return null, as does a socket
      // that throws UnsupportedOperationException.
      if (protocol.isNullOrEmpty()) return null
      return protocol
    } catch (e: UnsupportedOperationException) {
      return null
    }
  }

  override fun findTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

  override fun isCleartextSupported(sslSocketFactory: SSLSocketFactory) = false
}
