package extensions

/** Cookie domain matching (RFC 6265 5.1.3) for the persistent cookie store. */
object HostMatching {
    private val IP_ADDRESS = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")

    /** True when [host] is [domain] or a subdomain of it; an IP address matches only itself. */
    @JvmStatic
    fun domainMatches(host: String, domain: String): Boolean {
        if (host == domain) return true
        return host.endsWith(domain) &&
            host[host.length - domain.length - 1] == '.' &&
            !IP_ADDRESS.matches(host)
    }
}
