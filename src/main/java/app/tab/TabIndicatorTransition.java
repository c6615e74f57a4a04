/*
 * Moves a TabLayout's selection indicator drawable between two tab views while offset f runs from
 * 0 to 1. Mode 0 slides the indicator's left and right edges at different speeds so it stretches
 * and then shrinks. Any other mode jumps the bounds at the halfway point and fades the alpha out
 * and back in. Top and bottom bounds are never changed.
 */
package app.tab;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorTransition extends com.google.android.material.tabs.a_2 {
    public final int mode;

    public TabIndicatorTransition(int i) {
        super();
        this.mode = i;
    }

    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        int i = this.mode;
        // mode 0 stretches the indicator towards the target tab, any other mode fades it across
        switch (i) {
            case 0:
                RectF startBounds = a(tabLayout, view);
                RectF endBounds = a(tabLayout, view2);
                float startLeft = startBounds.left;
                float endLeft = endBounds.left;
                // When moving right, the left edge follows 1 - cos and the right edge follows sin,
                // so the leading edge runs ahead; moving left swaps the curves. At f = 0.5 the two
                // fractions are about 0.293 and 0.707, so the indicator is widest mid-move.
                float leftFraction = startLeft < endLeft ? (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d)) : (float) Math.sin((f * 3.141592653589793d) / 2.0d);
                float rightFraction = startBounds.left < endLeft ? (float) Math.sin((f * 3.141592653589793d) / 2.0d) : (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
                drawable.setBounds(AnimationMath.lerp((int) startBounds.left, leftFraction, (int) endBounds.left), drawable.getBounds().top, AnimationMath.lerp((int) startBounds.right, rightFraction, (int) endBounds.right), drawable.getBounds().bottom);
                return;
            default:
                // Before f reaches 0.5 the indicator sits on the source tab, and from 0.5 on it
                // sits on the target tab, so the jump happens while it is faded.
                RectF bounds = a(tabLayout, f < 0.5f ? view : view2);
                float alphaFraction = f < 0.5f ? AnimationMath.lerpRange(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationMath.lerpRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
                // The 0..1 fraction is scaled to the 0..255 alpha range and truncated, so 0.5
                // gives 127.
                drawable.setAlpha((int) (alphaFraction * 255.0f));
                return;
        }
    }
}
