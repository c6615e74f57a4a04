package remoteconfig

import app.holder.ProviderHolder

/**
 * Carries one ProviderHolder, fixed at construction (SwitchingProvider's branch 2).
 */
class ProviderBinding(val providerHolder: ProviderHolder)
