/*
 * Serves as the restart action that renderContent registers: when invoked with a composer, it
 * calls renderContent again with the saved callback and the saved flags with bit 1 set. The kind
 * field only records which exit registered the action, and both kinds rerun it in the same way.
 */
package app.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import runtime.Preconditions;

public final class ContentInvoker implements Function2 {
    public final int kind;
    public final Function0 content;
    public final int changed;

    public ContentInvoker(int i, int kind, Function0 zeroArgFunction) {
        this.kind = kind;
        content = zeroArgFunction;
        changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Setting bit 1 makes flags & 3 equal 1 in renderContent, so the rerun never takes
                // the skip branch.
                flags = Preconditions.updateChangedFlags(changed | 1);
                ComposeHost.renderContent(content, composer, flags);
                break;
            default:
                flags = Preconditions.updateChangedFlags(changed | 1);
                ComposeHost.renderContent(content, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
