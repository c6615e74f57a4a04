package app.factory;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One class for several roles: an observable text built on other observables, whose kind picks how
 * the text is made from them. It changes whenever one of its sources does.
 *
 * <ul>
 * <li>1: the pay button label of the PayPal screen, built on (signature error, button text, polling
 * error): the button text.</li>
 * <li>2: the letter heading of a country row (owner, a CountryItemUiModel), built on its checked
 * state, which the picker sets on the first row of each initial: the country name's first letter
 * while checked, else empty.</li>
 * <li>8, 9, 10: the merged error of a payment screen's three steps: the message of the furthest step
 * that has one (a step's message stays once the next step runs), or null.</li>
 * <li>12 (built with a trip leg item): its click handler text, which can't be told from the callers:
 * whatever was set, null at first.</li>
 * <li>13: the phone number entry's text for the screen reader, built on (ISD code, number): the
 * two joined by a space, e.g. "+49 301234"; either one alone when the other is empty.</li>
 * </ul>
 * getText() and m() are the names the bindings read the text by.
 */
public class AccessibilityTextFlow extends ObservableField<String> {

    public final int kind;
    public final Object owner;
    private final Object[] sources;

    public AccessibilityTextFlow(Object owner, Object[] sources, int kind) {
        super(observables(sources));
        this.owner = owner;
        this.sources = sources != null ? sources : new Object[0];
        this.kind = kind;
    }

    public AccessibilityTextFlow(int kind, Object owner) {
        super();
        this.owner = owner;
        this.sources = new Object[0];
        this.kind = kind;
    }

    @Override
    public String get() {
        switch (kind) {
            case 1:
                return sources.length > 1 ? text(sources[1]) : super.get();
            case 2:
                return "true".equals(text(sources.length > 0 ? sources[0] : null))
                        ? ((app.country.ui.CountryItemUiModel) owner).getCountryName().substring(0, 1) : "";
            case 8:
            case 9:
            case 10:
                for (int i = sources.length - 1; i >= 0; i--) {
                    String message = text(sources[i]);
                    if (message != null && !message.isEmpty()) {
                        return message;
                    }
                }
                return null;
            case 13: {
                StringBuilder joined = new StringBuilder();
                for (Object source : sources) {
                    String part = text(source);
                    if (part != null && !part.isEmpty()) {
                        if (joined.length() > 0) joined.append(' ');
                        joined.append(part);
                    }
                }
                return joined.toString();
            }
            default:
                return super.get();
        }
    }

    public String getText() {
        return get();
    }

    public Object m() {
        return get();
    }

    private static Observable[] observables(Object[] sources) {
        List<Observable> list = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                if (source instanceof Observable) {
                    list.add((Observable) source);
                }
            }
        }
        return list.toArray(new Observable[0]);
    }

    /** The current value of an observable source as text, read through its get(). */
    private static String text(Object source) {
        if (source == null) {
            return null;
        }
        try {
            Method get = source.getClass().getMethod("get");
            Object value = get.invoke(source);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return source.toString();
        }
    }
}
