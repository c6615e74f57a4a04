/*
 * Animates a value on the fab's MaterialShapeDrawable by linear interpolation. On the first update
 * of a run, it captures the start value from the drawable's a.m (0 when there is no drawable) and
 * the end value from the subclass's getTargetRadius(), then passes the interpolated value to the
 * drawable's m method on each update. onAnimationEnd passes the captured end value and clears the
 * flag, so the next run captures fresh values; if a run ends before any update, the previously
 * captured end value (initially 0) is used.
 */
package ui.fab.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.google.android.material.floatingactionbutton.c_2;
import com.google.android.material.shape.MaterialShapeDrawable;

public abstract class ShadowSizeAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final c_2 fab;
    public boolean animating;
    public float startRadius;
    public float endRadius;

    public ShadowSizeAnimatorListener(c_2 fabImpl) {
        super();
        this.fab = fabImpl;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        float elevation = (float)((int)this.endRadius);
        MaterialShapeDrawable drawable = this.fab.b;
        if(drawable != null) {
            drawable.m(elevation);
        }

        this.animating = false;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if(!this.animating) {
            MaterialShapeDrawable drawable = this.fab.b;
            this.startRadius = drawable == null ? 0.0f : drawable.a.m;
            this.endRadius = this.getTargetRadius();
            this.animating = true;
        }

        float end = this.endRadius;
        float start = this.startRadius;
        // The value is truncated to a whole number before use; e.g. start 2, end 10 and fraction
        // 0.55 give 0.55 * 8 + 2 = 6.4, which is passed on as 6.
        float elevation = (float)((int)(animator.getAnimatedFraction() * (end - start) + start));
        MaterialShapeDrawable current = this.fab.b;
        if(current != null) {
            current.m(elevation);
        }
    }

    public abstract float getTargetRadius();
}
