/*
 * Adapts Conscrypt sockets to the SocketAdapter interface. Both the protocol query and protocol
 * setup go through Conscrypt's static helpers and act only on sockets Conscrypt recognizes.
 * Availability is decided once, in the companion object, by checking that Conscrypt's Version
 * class exists, that Conscrypt reports itself available and that ConscryptVersionCheck passes.
 * Trust-manager lookup is not supported.
 */
package net.selladex

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.conscrypt.Conscrypt
import alpn.AlpnUtils

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun isAvailable(): Boolean = Companion.isConscryptPreferred

    /**
     * Sockets that are not Conscrypt sockets yield null instead of reaching the Conscrypt call.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null

    override fun findTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null
    override fun supportsTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = false

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (matchesSocket(socket)) {
            // Session tickets are switched on for the same sockets that get ALPN names, and before
            // those names are set.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, AlpnUtils.protocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val factory = ConscryptSocketAdapterFactory()

        /**
         * The result is evaluated once; it is false when Conscrypt classes are missing
         * (ClassNotFoundException) or cannot be linked (NoClassDefFoundError).
         */
        val isConscryptPreferred =
            try {
                Class.forName(
                    "org.conscrypt.Conscrypt\$Version",
                    false,
                    ConscryptVersionCheck::class.java.classLoader,
                )
                // Both conditions must hold, so a present but failing version check still makes
                // Conscrypt unavailable.
                Conscrypt.isAvailable() && ConscryptVersionCheck.check()
            } catch (_: ClassNotFoundException) {
                false
            } catch (_: NoClassDefFoundError) {
                false
            }
    }
}
