// Stand-in for the backend's TLS identity: the key and certificate of the local stand-in server
// (a P-256 key made for this stand-in only, certificate for 127.0.0.1 and localhost). The app's
// SSL pins (res/values/strings.xml) name this key, so pinning stays on against it.
package com.rentefen.obs.stubserver

import java.io.File
import java.security.KeyFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubCertificate {

    private const val KEY = """
MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCBVe0qODoxehPDPYkHo
GMmetUVCgtFFNXajtWg7eJasXg=="""

    private const val CERTIFICATE = """
MIIBXTCCAQSgAwIBAgIJAOIDISDfLOqIMAoGCCqGSM49BAMCMBQxEjAQBgNVBAMT
CTEyNy4wLjAuMTAgFw0wMDAxMDEwMDAwMDBaGA8yMTk5MTExMzAwMDAwMFowFDES
MBAGA1UEAxMJMTI3LjAuMC4xMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEmSXg
ar3Vsk/BR/WiNDSRit3hqOmVtEhuL03s7bDoN76al4TMm9XOlXZPl9YDAevUZd1F
ahNlYtBfFxvsxhIDiqM9MDswHQYDVR0OBBYEFDKK0xWdHU7RCfxwEM09OdiYfq2f
MBoGA1UdEQQTMBGHBH8AAAGCCWxvY2FsaG9zdDAKBggqhkjOPQQDAgNHADBEAiBT
sKSFLJanCoiarEHMeSwlSnoQzlB0uyKZwo9VXaN+EgIgbAH3cESB6i1mqEGw/qf8
RvyZNUxrF3lx5dSyzhW9Exc="""

    private val password = CharArray(0)

    val certificate: X509Certificate = CertificateFactory.getInstance("X.509")
        .generateCertificate(decode(CERTIFICATE).inputStream()) as X509Certificate

    /** The server side: this key and certificate. */
    val serverContext: SSLContext by lazy {
        val key = KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(decode(KEY)))
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("stub", key, password, arrayOf(certificate))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }

    /**
     * Makes this certificate the one trust anchor of this process (the JVM's trust store
     * setting, as a device trusts an installed certificate), so the app's own clients, with their
     * pins, reach the stand-in and nothing else.
     */
    fun trustInThisProcess() {
        val file = File.createTempFile("stub-server-trust", ".p12").apply { deleteOnExit() }
        val trustStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stub", certificate)
        }
        file.outputStream().use { trustStore.store(it, "stub".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "stub")
    }

    private fun decode(base64: String): ByteArray = Base64.getMimeDecoder().decode(base64.trim())
}
