/*
 * One Function2 that draws one of four composables, chosen by kind, with receiver cast to the type
 * that composable takes. Every branch passes flags | 1 through d_2.updateChangedFlags, so the
 * Integer argument is only unboxed or checked and never read.
 */
package compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import flags.FlagState;

import app.helpers.SharedHelpers;

import app.installment.UiHelpers;

import modifier.ComposeModifier;

import app.payments.FlagBase;

import androidx.compose.runtime.Composer;
import r0.d_2;

import app.session4.PassengerTicketDetails;

import app.support.ComponentHelper;

public final class ComposableLambda implements Function2 {
    /**
     * 0, 1 and 2 choose the launcher model, overlay and flag renderers, and any other value falls
     * to the PassengerTicketDetails renderer.
     */
    public final int kind;
    public final Object receiver;
    public final int flags;
    public ComposableLambda(int flags, int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // A null or non-Integer second argument throws before anything is drawn.
        switch (kind) { 
            case 0:
                ((Integer) changedFlags).intValue();
                int combinedChanged = d_2.updateChangedFlags(flags | 1);
                SharedHelpers.RenderUiModelWithLauncher((ComponentHelper) receiver, (Composer) composer, combinedChanged);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedFlags).getClass();
                int changed = d_2.updateChangedFlags(flags | 1);
                UiHelpers.DrawOverlay((ComposeModifier) this.receiver, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedFlags).intValue();
                int changed2 = d_2.updateChangedFlags(flags | 1);
                FlagBase.RenderFlag((FlagState) this.receiver, (Composer) composer, changed2);
                return Unit.INSTANCE;
            default:
                ((Integer) changedFlags).intValue();
                int changed3 = d_2.updateChangedFlags(flags | 1);
                SharedHelpers.RenderUiModelContent((PassengerTicketDetails) this.receiver, (Composer) composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
