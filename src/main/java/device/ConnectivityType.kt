package device

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * How the device is connected; the mobile generations and NETWORK_CELLULAR all count as cellular.
 * jsonValue is its value in the JSON sent.
 */
enum class ConnectivityType(val jsonValue: String) {
    NETWORK_NOT_CONNECTED("network_not_connected"),
    NETWORK_ETHERNET("network_ethernet"),
    NETWORK_WIFI("network_wifi"),
    NETWORK_WIMAX("network_wimax"),
    NETWORK_BLUETOOTH("network_bluetooth"),
    NETWORK_2G("network_2G"),
    NETWORK_3G("network_3G"),
    NETWORK_4G("network_4G"),
    NETWORK_5G("network_5G"),
    NETWORK_MOBILE_OTHER("network_mobile_other"),
    NETWORK_CELLULAR("network_cellular"),
    NETWORK_OTHER("network_other"),
    ;

    fun toJson(): JsonElement = JsonPrimitive(jsonValue)

    companion object {
        /**
         * Throws NoSuchElementException when no constant matches.
         */
        @JvmStatic
        fun fromJson(jsonString: String): ConnectivityType = values().first { it.jsonValue == jsonString }
    }
}
