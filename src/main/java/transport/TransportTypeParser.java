/*
 * Parses case-sensitively: null gives UNKNOWN, "bus" and "train" give their own types, and
 * anything else, such as "Bus", gives UNSUPPORTED.
 */
package transport;

public final class TransportTypeParser {

    public static TransportType parse(String type) {
        if (type == null) {
            return TransportType.UNKNOWN;
        }
        return type.equals("bus") ? TransportType.BUS : type.equals("train") ? TransportType.TRAIN : TransportType.UNSUPPORTED;
    }
}
