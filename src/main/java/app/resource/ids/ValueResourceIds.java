/*
 * Int identifiers, as mutable public static fields; each _titles entry and its _values partner
 * take consecutive ids, such as 2130903040 and 2130903041.
 */
package app.resource.ids;

public abstract class ValueResourceIds {
    public static int abc_test_variant_titles = 2130903040;
    public static int abc_test_variant_values = 2130903041;
    public static int debug_web_booking_hosts = 2130903045;
    public static int fee_banner_variant_titles = 2130903047;
    public static int fee_banner_variant_values = 2130903048;
    public static int payment_info_person_type_titles = 2130903051;
}
