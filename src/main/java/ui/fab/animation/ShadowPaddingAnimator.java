/*
 * Supplies the end value for the ShadowSizeAnimatorListener animation from the fab object's
 * fields, chosen by mode: 0 gives h + i, 1 gives h + j, and any other mode gives h alone.
 */
package ui.fab.animation;

import com.google.android.material.floatingactionbutton.c_2;

public final class ShadowPaddingAnimator extends ShadowSizeAnimatorListener {
    public final int mode;
    public final c_2 fab;

    public ShadowPaddingAnimator(c_2 fabImpl, int mode) {
        super(fabImpl);
        this.mode = mode;
        this.fab = fabImpl;
    }

    @Override
    public final float getTargetRadius() {
        switch(this.mode) {
            case 0: {
                return this.fab.h + this.fab.i;
            }
            case 1: {
                return this.fab.h + this.fab.j;
            }
            default: {
                return this.fab.h;
            }
        }
    }
}
