package network

/**
 * The HTTP client's set-up that a build variant adds (the debug tools of a debug build); [configurator]
 * runs while the client is built. The release set-up adds nothing.
 */
class OkHttpConfiguration(val configurator: Configurator = Configurator {}) {

    fun interface Configurator {
        fun configure()
    }
}
