/*
 * Defers ALPN work to a SocketAdapter that the PlatformSocketMatcher builds lazily from the first
 * socket it matches. Protocol selection and configuration both route through findDelegate. It
 * claims availability always and never supplies a trust manager.
 */
package net.selladex

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class DelegatingSocketAdapter(val platform: PlatformSocketMatcher) : SocketAdapter {
    /**
     * Cached after the first successful build and never replaced, so every later socket uses that
     * same delegate.
     */
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = platform.matchesSocket(sslSocket)

    override fun isAvailable(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun supportsTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = false

    override fun findTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<String>) {
        findDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent first calls build only one delegate. The result is null
     * while no matching socket has been seen, which makes the callers do nothing.
     */
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && platform.matchesSocket(sslSocket)) {
            delegate = platform.buildDelegate(sslSocket)
        }
        return delegate
    }
}
