package app.cart4

import di.provider.Provider2

/**
 * The trip details factory that CartItemUiModel is given: its component's string resolver provider
 * (a telneno DependencyProvider) gives the trip times their strings.
 */
class ParcelMeasure(val component: Component) {
    class Component(val stringResolverProvider: Provider2)
}
