/*
 * Dimension identifiers as public static ints that are not final, so they are not compile-time
 * constants and cannot be switch case labels.
 */
package ticket.resources;

public abstract class DimenRes {
    public static int qr_code_image_size = 2131166135;
    public static int ticket_details_button_margin = 2131166260;
    public static int ticket_details_header_padding = 2131166261;
    public static int ticket_details_qr_code_size = 2131166262;
    public static int ticket_details_trip_circle_size = 2131166263;
}
