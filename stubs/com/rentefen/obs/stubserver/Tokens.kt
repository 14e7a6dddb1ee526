// Stand-in for the identity service's tokens: JWTs signed (HMAC-SHA256) with a key this server
// makes when it starts, checked on every call that needs them (signature and expiry).
package com.rentefen.obs.stubserver

import org.json.JSONObject
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Tokens(private val issuer: String) {

    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

    /** A signed token holding [claims] and iss, iat and exp ([lifetimeSecs] from now). */
    fun issue(claims: Map<String, Any>, lifetimeSecs: Long): String {
        val now = System.currentTimeMillis() / 1000
        val payload = JSONObject(claims).put("iss", issuer).put("iat", now).put("exp", now + lifetimeSecs)
        val unsigned = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + encode(payload.toString().toByteArray())
        return unsigned + "." + encode(sign(unsigned))
    }

    /** The claims of [token] when this server signed it and it has not expired, else null. */
    fun check(token: String?): JSONObject? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        val unsigned = parts[0] + "." + parts[1]
        if (!java.security.MessageDigest.isEqual(encode(sign(unsigned)).toByteArray(), parts[2].toByteArray())) return null
        val claims = JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
        return claims.takeIf { it.optLong("exp") > System.currentTimeMillis() / 1000 }
    }

    fun random(): String = encode(ByteArray(24).also { SecureRandom().nextBytes(it) })

    private fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray())

    companion object {
        fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }
}
