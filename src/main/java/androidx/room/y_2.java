package androidx.room;

import app.payment3.ExpirationDateFormatter;
import coroutines.CoroutineContextElement;

public abstract class y_2 implements CoroutineContextElement {
    /**
     * Single shared instance, created with argument 14 when the class loads.
     */
    public static final ExpirationDateFormatter a = new ExpirationDateFormatter(14);
}
