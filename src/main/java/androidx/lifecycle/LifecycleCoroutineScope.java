/*
 * Abstract CoroutineScope subtype that declares no members of its own.
 */
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public abstract class LifecycleCoroutineScope implements CoroutineScope {
}
