package cookiestore

import okhttp3.Cookie
import org.json.JSONObject

/**
 * A cookie of the persistent cookie store. Two entries are equal when they name the same cookie
 * (name, domain, path, secure and host-only flags), so storing a cookie again replaces the older
 * one. Each is kept in preferences as JSON under its [storageKey].
 */
class PersistentCookie(val cookie: Cookie) {

    /** Reads a stored entry back from the JSON the store wrote; throws JSONException when malformed. */
    constructor(json: String) : this(fromJson(JSONObject(json)))

    fun storageKey(): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    override fun equals(other: Any?): Boolean {
        if (other !is PersistentCookie) return false
        val o = other.cookie
        return o.name == cookie.name && o.domain == cookie.domain && o.path == cookie.path &&
            o.secure == cookie.secure && o.hostOnly == cookie.hostOnly
    }

    override fun hashCode(): Int {
        var hash = 17
        hash = 31 * hash + cookie.name.hashCode()
        hash = 31 * hash + cookie.domain.hashCode()
        hash = 31 * hash + cookie.path.hashCode()
        hash = 31 * hash + (if (cookie.secure) 0 else 1)
        hash = 31 * hash + (if (cookie.hostOnly) 0 else 1)
        return hash
    }

    private companion object {
        fun fromJson(json: JSONObject): Cookie = Cookie.Builder()
            .name(json.getString("name"))
            .value(json.getString("value"))
            .expiresAt(json.getLong("expiresAt"))
            .domain(json.getString("domain"))
            .path(json.getString("path"))
            .build()
    }
}
