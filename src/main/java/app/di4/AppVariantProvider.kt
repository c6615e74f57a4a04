package app.di4

import app.config4.BuildVariantResolver

/**
 * Hands out the resolver of the app's build variant (operator and debug or release).
 */
class AppVariantProvider(val buildVariant: BuildVariantResolver)
