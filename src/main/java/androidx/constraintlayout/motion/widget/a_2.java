/*
 * Stores pending start and end state ids and progress values for a MotionLayout, and pushes them
 * to it when a() is called.
 */
package androidx.constraintlayout.motion.widget;

public final class a_2 {
    public final MotionLayout e;
    public float a;
    public int c;
    public int d;
    public float b;

    public a_2(MotionLayout e) {
        this.e = e;
        this.a = Float.NaN;
        this.b = Float.NaN;
        this.c = -1;
        this.d = -1;
    }

    public final void a() {
        int startState = this.c;
        MotionLayout motionLayout = this.e;
        // An id of -1 means unset. With only d set, the layout transitions to d. With only c set,
        // c is set directly. With both set, c to d becomes the transition. In each of these cases
        // the layout then enters SETUP.
        if (startState != -1 || this.d != -1) {
            if (startState == -1) {
                motionLayout.transitionToState(this.d);
            } else {
                int endState = this.d;
                if (endState == -1) {
                    motionLayout.setState(startState, -1, -1);
                } else {
                    motionLayout.setTransition(startState, endState);
                }
            }
            motionLayout.setState(MotionLayout.TransitionState.SETUP);
        }
        // If b is set, progress is applied with both values and all four fields are reset. If only
        // a is set, the fields are kept, so the next a() applies a again.
        if (Float.isNaN(this.b)) {
            if (Float.isNaN(this.a)) {
                return;
            }
            motionLayout.setProgress(this.a);
        } else {
            motionLayout.setProgress(this.a, this.b);
            this.a = Float.NaN;
            this.b = Float.NaN;
            this.c = -1;
            this.d = -1;
        }
    }
}
