/*
 * Ties a lifecycle observer to the current composition: renderContent reads the lifecycle owner
 * from the composition, keeps the latest callback in a State, and builds an observer from the two.
 * The observer is cached in a composer slot and handed to observeLifecycle. Each exit registers a
 * ContentInvoker as the restart action, so recomposition comes back through renderContent with the
 * same callback and flags.
 */
package app.compose;

import lifecycle.LifecycleLocals;

import androidx.lifecycle.LifecycleOwner;

import app.factory.ActionDispatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import runtime.Empty;
import runtime.Preconditions;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.State;

public abstract class ComposeHost {
    public static final void renderContent(Function0 zeroArgFunction, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1195550789);
        // skip when the callback is unchanged and the composer allows skipping
        if ((((flags & 6) == 0 ? (composerImpl.changedInstance((Object) zeroArgFunction) ? 4 : 2) | flags : flags) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (zeroArgFunction == null) {
            RecomposeScope restartScope = composerImpl.endRestartGroup();
            if (restartScope != null) {
                restartScope.updateScope = new ContentInvoker(flags, 0, zeroArgFunction);
                return;
            }
            return;
        } else {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LifecycleLocals.LocalLifecycleOwner);
            // Passing the callback through rememberUpdatedState lets the observer read the newest
            // callback through the State.
            State updatedState = Preconditions.rememberUpdatedState((Object) zeroArgFunction, (Composer) composerImpl);
            composerImpl.startReplaceableGroup(1913985535);
            // a new observer is built when the owner or the callback state changes
            boolean changed = composerImpl.changed((Object) updatedState) | composerImpl.changedInstance((Object) lifecycleOwner);
            // Empty.INSTANCE marks a slot with nothing stored yet, so the observer is built on
            // first composition even when nothing reports a change.
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == Empty.INSTANCE) {
                ActionDispatcher actionDispatcher = new ActionDispatcher(20, lifecycleOwner, updatedState);
                rememberedValue = actionDispatcher;
                composerImpl.updateRememberedValue(actionDispatcher);
            }
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.endReplaceableGroup(false);
            // The observer is handed over on every run that is not skipped, whether it was just
            // built or taken from the cache.
            Preconditions.observeLifecycle(lifecycleOwner, function1, (Composer) composerImpl);
        }
        // The normal path registers a kind-1 restart; the null path registered its own restart
        // before returning.
        RecomposeScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope = new ContentInvoker(flags, 1, zeroArgFunction);
        }
    }
}
