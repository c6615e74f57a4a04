/*
 * Yields a spacer dimension resource id that grows when the owner's canRebook.m() is true: variant
 * 0 picks the 24 spacer over the 8, and any other variant picks 16 over 4.
 */
package app.tripdetails;

import app.resources4.DimenRes;

public final class SpacerSize
        extends androidx.databinding.ObservableInt {
    public final int variant;
    public final RebookingViewModel owner;

    public SpacerSize(RebookingViewModel owner, androidx.databinding.Observable[] nodes, int variant) {
        super(nodes);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final int m() {
        // canRebook.m() is evaluated afresh on every call; the result is not cached.
        switch (this.variant) {
            case 0: {
                boolean evaluate = this.owner.canRebook.m();
                return evaluate ? DimenRes.flix_spacer_24 : DimenRes.flix_spacer_8;
            }
            default: {
                boolean evaluate = this.owner.canRebook.m();
                return evaluate ? DimenRes.flix_spacer_16 : DimenRes.flix_spacer_4;
            }
        }
    }
}
