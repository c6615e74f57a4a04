package app.payment6;

import kotlin.text.StringsKt;

public final class CreditCardBrandResolver {

    /**
     * Finds credit card brand by brand name
     *
     * @param name case-insensitive brand name of credit card brand to find.
     *             If name is null or empty or the credit card brand was not found by name this function returns null.
     */
    public static CreditCardBrand findByBrandName(String name) {
        if (name == null || StringsKt.isBlank(name)) {
            return null;
        }

        // Brands are checked in declaration order, and the first match is returned. A name
        // matching no brand reaches the null below.
        for (CreditCardBrand creditCardBrand : CreditCardBrand.values()) {
            if (StringsKt.equals(creditCardBrand.brandName, name, true)) {
                return creditCardBrand;
            }
        }

        return null;
    }
}
