@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stations.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.compose.StationsFragmentOnCreateViewLambdaVirtual
import app.theme.AppTheme

/**
 * Compose content of [StationsFragment], chosen by [type]:
 *   0 → the nearby stations content with its [NearbyStationsViewModel]
 *   else → the app theme wrapping the content of type 0
 */
internal class ComposeContentFactory(
    val fragment: StationsFragment,
    val type: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int): Unit = when (type) {
        0 -> {
            // When the low two bits of int equal 2 and x() is true, only L() is called and no
            // content is built.
            if ((int and 3) == 2 && (composer as ComposerImpl).x()) {
                (composer as ComposerImpl).L()
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.Q(-1_558_845_549)
                // The lambda is created and passed to a0 only when G() returns r0.k_2.a; otherwise
                // the value from G() is used.
                var cached = composerImpl.G()
                if (cached === r0.k_2.a) {
                    cached = z0.a_2(
                        StationsFragmentOnCreateViewLambdaVirtual(
                            10,
                            fragment.nearbyStationsComposableFactory,
                            E0.l_2.a,
                        ),
                        2_133_335_958,
                        true,
                    )
                    composerImpl.a0(cached)
                }
                // Unchecked cast: the stored value must be the three-argument lambda built above.
                @Suppress("UNCHECKED_CAST") val apiStrategy = cached as (Any?, Composer, Int) -> Any?
                composerImpl.p(false)
                val factory = fragment.viewModelFactory
                composerImpl.R(1_729_797_275)
                // Throws IllegalStateException when E2.b_2.a returns null, so this content needs a
                // ViewModelStoreOwner in scope.
                val viewModelStoreOwner = E2.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners with a default factory supply their own creation extras; all others get
                // CreationExtras.Empty.
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
                    viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
                val viewModel = za.b_2.H(
                    NearbyStationsViewModel::class,
                    viewModelStoreOwner,
                    factory,
                    extras,
                    composerImpl,
                )
                composerImpl.p(false)
                apiStrategy.invoke(viewModel, composerImpl, 48)
            }
        }

        else -> {
            // Same skip condition as type 0.
            if ((int and 3) == 2 && (composer as ComposerImpl).x()) {
                (composer as ComposerImpl).L()
            } else {
                // Type 1 wraps type 0: the theme is resolved from the build variant, and a new
                // type 0 factory for the same fragment supplies the content.
                AppTheme(
                    fragment.getAppVariant.resolve(),
                    z0.f_2.b(-274_093_970, ComposeContentFactory(fragment, 0), composer),
                    composer,
                    48,
                )
            }
        }
    }
}
