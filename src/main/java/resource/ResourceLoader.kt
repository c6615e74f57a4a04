package resource

import java.io.InputStream

object ResourceLoader {
    /**
     * Opens a resource [InputStream] for the given path from the classpath that is not cached.
     *
     * @param path The path of the resource.
     * @return The resource as an [InputStream], or `null` if no resource for the given path could be found.
     */
    fun openResource(path: String): InputStream? {
        // Fall back to the system class loader when this class has none.
        val classLoader = ResourceLoader::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)

        return classLoader
            // Get the URL of the resource from the classpath.
            .getResource(path)
            // Disable caching, then get an input stream for the resource.
            .let {
                // A missing resource yields null instead of throwing.
                it ?: return@let null
                val connection = it.openConnection()
                // Skipping the cache stops a stale cached connection, such as an open jar, from
                // serving old content.
                connection.useCaches = false
                // This returns from openResource directly, so let only ever produces null.
                return connection.getInputStream()
            }
    }
}
