package app.cookies;

import privacy.ConsentRegulation;

public abstract class ConsentSwitchMap {
    public static final int[] $SwitchMap$privacy$ConsentRegulation;

    static {
        // Sized from values(), so every ordinal has a slot; a slot left unset stays 0.
        int[] ordinals = new int[ConsentRegulation.values().length];
        // Each constant is guarded on its own, so a missing one leaves only its slot at 0 and the
        // class still initializes.
        try {
            ordinals[ConsentRegulation.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsentRegulation.CCPA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsentRegulation.TCF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$privacy$ConsentRegulation = ordinals;
    }
}
