/*
 * Abstract coroutine context element type holding one shared static ExpirationDateFormatter built
 * with the argument 14.
 */
package androidx.room;

import app.payment3.ExpirationDateFormatter;
import kotlin.coroutines.CoroutineContext;

public abstract class y_2 implements CoroutineContext.Element {
    public static final ExpirationDateFormatter a = new ExpirationDateFormatter(14);
}
