/*
 * Turns a numeric id back into its AddressType, checking PERSON first and then BUSINESS.
 */
package app.payment5;

import strings.HashUtils;

public final class AddressTypeFactory {
    public static AddressType fromId(int id) {
        AddressType person = AddressType.PERSON;
        if (id != person.getId()) {
            AddressType business = AddressType.BUSINESS;
            if (id == business.getId()) {
                return business;
            }
            // Any other id, for example 2 or -1, throws IllegalArgumentException instead of
            // returning null.
            throw new IllegalArgumentException(HashUtils.concat("AddressType with id: ", id, " is not supported"));
        }
        return person;
    }
}
