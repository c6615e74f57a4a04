package bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stateless base class of the TCF value holders (app.state2.IntValue, LongValue, BooleanValue,
 * ErrorValue), and the cast of a WebView boundary object to a support-library interface
 * (app.bridge.BridgeHolder), as androidx.webkit's BoundaryInterfaceReflectionUtil does it.
 */
public class BundleBuilder {

    public BundleBuilder() {
    }

    /**
     * Wraps an InvocationHandler in a proxy of {@code clazz}; null stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T castTo(Class<T> clazz, Object invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return (T) Proxy.newProxyInstance(
                BundleBuilder.class.getClassLoader(),
                new Class<?>[] {clazz},
                (InvocationHandler) invocationHandler);
    }
}
