/*
 * A CreationExtras seeded at construction from another one, by default CreationExtras.Empty.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

public class InitialCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        this.a.putAll(initialExtras.a)
    }
}
