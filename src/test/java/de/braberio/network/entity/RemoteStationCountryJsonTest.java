/*
 * Checks the Moshi adapter for RemoteStationCountry both ways. Reading accepts keys in any order
 * and skips unknown ones. Writing emits just name and alpha2_code, in that order. A missing or
 * null required value raises JsonDataException whose message names the JSON key.
 */
package de.braberio.network.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Moshi reads and writes the station country through its generated adapter. */
public class RemoteStationCountryJsonTest {

    private final JsonAdapter<RemoteStationCountry> adapter =
            new Moshi.Builder().build().adapter(RemoteStationCountry.class);

    @Test
    public void readsKeysInAnyOrderSkipsUnknownOnesAndWritesThemBack() throws Exception {
        // The adapter's toString must name the generated adapter, so the test fails if Moshi hands
        // back any other kind.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter"));
        // The unknown "extra" value nests an object inside an array and sits between the two known
        // keys, so it must be skipped whole.
        RemoteStationCountry country =
                adapter.fromJson("{\"alpha2_code\":\"DE\",\"extra\":{\"x\":[1,{\"y\":2}]},\"name\":\"Germany\"}");
        assertEquals(new RemoteStationCountry("Germany", "DE"), country);
        assertEquals("{\"name\":\"Germany\",\"alpha2_code\":\"DE\"}", adapter.toJson(country));
    }

    @Test
    public void missingOrNullRequiredFieldsFailNamingTheJsonKey() {
        JsonDataException missing = assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"name\":\"Germany\"}"));
        // The message doubles as the assertion text, so a failure shows what the adapter reported.
        assertTrue(missing.getMessage(), missing.getMessage().contains("alpha2_code"));
        JsonDataException nulled = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"name\":null,\"alpha2_code\":\"DE\"}"));
        assertTrue(nulled.getMessage(), nulled.getMessage().contains("name"));
    }
}
