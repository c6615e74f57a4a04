package vt;

import consent6.PhoneInputState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import picker.ParcelablePickerCountry;

/**
 * The bound reference PhoneInputState::onPhoneNumberCountrySelected that the phone input binding hands
 * to the country picker: the picked country goes to the state it was made for. Function1 is raw
 * because FunctionReference's FunctionBase is raw, and javac allows no second, typed Function.
 */
public final class OnPhoneNumberCountrySelectedReference extends FunctionReferenceImpl implements Function1 {

    public OnPhoneNumberCountrySelectedReference(int arity, Object receiver, Class<?> owner, String name, String signature,
            int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Unit invoke(Object country) {
        ((PhoneInputState) this.receiver).onPhoneNumberCountrySelected((ParcelablePickerCountry) country);
        return Unit.INSTANCE;
    }
}
