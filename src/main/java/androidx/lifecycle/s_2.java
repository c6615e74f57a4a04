/*
 * Exposes a single getter for default CreationExtras.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface s_2 {
    CreationExtras getDefaultViewModelCreationExtras();
}
