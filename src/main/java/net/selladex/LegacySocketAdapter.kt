/*
 * Reads a trust manager out of an SSLSocketFactory's private fields by reflection. The
 * constructor's class arguments decide which factories are supported and which type the
 * sslParameters field is read as.
 */
package net.selladex

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import reflection.FieldReader

class LegacySocketAdapter(
    packageName: Class<*>?,
    val socketFactoryClass: Class<*>?,
    val sslParametersClass: Class<*>?,
) : SocketAdapterBase(packageName) {

    /**
     * Throws NullPointerException if socketFactoryClass was given as null.
     */
    override fun supportsTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = socketFactoryClass!!.isInstance(sslSocketFactory)

    override fun findTrustManager(classIn: SSLSocketFactory): X509TrustManager? {
        // The `!!` throws if the factory has no readable sslParameters field.
        val sslParameters = FieldReader.readFieldOrNull(classIn, sslParametersClass, "sslParameters")!!
        // The x509TrustManager field is tried first; only when it yields null is the trustManager
        // field read and returned.
        val trustManagerKt =
            FieldReader.readFieldOrNull(sslParameters, X509TrustManager::class.java, "x509TrustManager") as X509TrustManager? ?: return FieldReader.readFieldOrNull(
                sslParameters,
                X509TrustManager::class.java,
                "trustManager",
            ) as X509TrustManager?
        return trustManagerKt
    }
}
