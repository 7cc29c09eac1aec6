/*
 * Adapts a BouncyCastle JSSE socket to the SocketAdapter interface. Availability comes from a
 * class lookup done once, when the companion object is first used. The negotiated ALPN protocol is
 * read straight from the socket, and the requested protocol list is written through the socket's
 * parameters. It reports no trust-manager support for any factory.
 */
package net.selladex

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.bouncycastle.jsse.BCSSLSocket
import alpn.AlpnUtils

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = false

    override fun isAvailable(): Boolean = Companion.isAvailable

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast throws ClassCastException unless the socket really is a BCSSLSocket, so callers
        // must pass only BouncyCastle sockets.
        val alpnProtocol = (socket as BCSSLSocket).applicationProtocol
        // A null and an empty protocol both map to null, so callers see a single "nothing
        // negotiated" value.
        return if (alpnProtocol.isNullOrEmpty()) {
            null
        } else {
            alpnProtocol
        }
    }

    override fun findTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null
    override fun supportsTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = false

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (matchesSocket(socket)) {
            val sslSocket = socket as BCSSLSocket
            // The parameters are read, given the ALPN names, and assigned back to the socket in
            // one expression.
            sslSocket.parameters = sslSocket.parameters.also {
                it.applicationProtocols = AlpnUtils.protocolNames(protocols).toTypedArray()
            }
        }
    }

    companion object {

        val factory = BouncyCastleSocketAdapterFactory()

        /**
         * The lookup passes false so the provider class is found without being initialized; if the
         * class is absent, the result is false.
         */
        val isAvailable =
            try {
                Class.forName(
                    "org.bouncycastle.jsse.provider.BouncyCastleJsseProvider",
                    false,
                    MiscUtils::class.java.classLoader,
                )
                true
            } catch (_: ClassNotFoundException) {
                false
            }
    }
}
