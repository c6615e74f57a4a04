package browser

/**
 * Wraps one TrustedWebActivityResolver, exposed as getTwaProvider.
 */
class TwaProviderHolder(
    val getTwaProvider: TrustedWebActivityResolver,
)
