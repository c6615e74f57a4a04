package app.sampling

import java.security.SecureRandom

/**
 * Creates a new [SecureRandom] each time it is invoked.
 */
object SecureRandomFactory : () -> Any {
    override fun invoke(): Any {
        // A fresh instance on every call, so no generator state is shared between callers.
        return SecureRandom()
    }
}
