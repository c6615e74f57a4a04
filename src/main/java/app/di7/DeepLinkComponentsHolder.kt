/*
 * Wraps a ComponentToggler in the store property for code that takes this holder.
 */
package app.di7

import app.component.ComponentToggler

class DeepLinkComponentsHolder(store: ComponentToggler) {
    val store = store
}
