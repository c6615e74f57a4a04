package androidx.lifecycle;

import scopes.CoroutineScope;

/**
 * Abstract CoroutineScope adding no members of its own.
 */
public abstract class LifecycleCoroutineScope implements CoroutineScope {
}
