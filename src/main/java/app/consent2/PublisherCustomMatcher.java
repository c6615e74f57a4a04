/*
 * Treats a key as publisher-custom only when z_2.z, given the key and "publisherCustom", returns
 * 0.
 */
package app.consent2;

import st.z_2;

public final class PublisherCustomMatcher {

    public static boolean startsWithPublisherCustom(String key) {
        if (z_2.z(key, "publisherCustom", 0, false, 6) == 0) {
            return true;
        }
        return false;
    }
}
