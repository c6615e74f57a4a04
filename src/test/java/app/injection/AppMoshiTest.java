/*
 * Gets the Moshi instance from NetworkModule.createMoshi and checks its adapters on hand-written
 * JSON. The first test reads a search response with a single ticket, checks decimal prices and
 * amenity types, writes the response back and reads that output again. The second reads a null
 * error message. The third covers the date, date-time, decimal and sample-rate adapters, including
 * inputs they refuse.
 */
package app.injection;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import java.math.BigDecimal;

import com.squareup.moshi.JsonDataException;
import de.braberio.analytics.datadog.entity.DatadogSampleRate;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import de.braberio.network.entity.result.CommonError;
import de.braberio.network.entity.search.RemoteAmenity;
import de.braberio.network.entity.search.RemoteTicket;
import de.braberio.network.entity.search.SearchTripsResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The app's Moshi reads and writes the API entities with the serializer adapters it registers. */
public class AppMoshiTest {

    /**
     * As an instance field it is built anew for each test method, since JUnit creates one test
     * object per method.
     */
    private final Moshi moshi = NetworkModule.createMoshi();

    /**
     * A complete ticket. Prices are quoted strings and amenities are a list of lists. The second
     * amenity has a type the enum does not list.
     */
    private static final String TICKET = "{\"uid\":\"t1\",\"departure\":{\"timestamp\":1,\"tz\":\"Europe/Berlin\"},"
            + "\"arrival\":{\"timestamp\":2,\"tz\":\"Europe/Berlin\"},\"duration\":{\"hour\":1,\"minutes\":5},"
            + "\"price_total_sum\":\"24.99\",\"total_with_platform_fee\":\"25.99\",\"price_average\":\"24.99\","
            + "\"average_with_platform_fee\":\"25.99\",\"transfer_type\":\"direct\",\"interconnection_transfers\":[],"
            + "\"sale_restriction\":false,\"transfer_type_key\":\"direct\",\"type\":\"bus\",\"operated_by\":[],"
            + "\"is_marketplace\":[false],\"amenities\":[[{\"type\":\"WIFI\",\"label\":\"Wifi\"},{\"type\":\"HOT_TUB\",\"label\":\"?\"}]],"
            + "\"warning_messages\":[],\"status\":\"available\"}";

    @Test
    public void searchResponseWithEmptyBrandsAndUnknownAmenityIsReadAndWrittenBack() throws Exception {
        JsonAdapter<SearchTripsResponse> adapter = moshi.adapter(SearchTripsResponse.class);
        // The brands value is an empty array here, with one trip holding the ticket.
        SearchTripsResponse response = adapter.fromJson("{\"platform_fee_in_price_required\":true,\"brands\":[],"
                + "\"trips\":[{\"from\":{\"uuid\":\"a\",\"name\":\"A\",\"full_address\":\"A 1\",\"location\":{\"latitude\":1,\"longitude\":2}},"
                + "\"to\":{\"uuid\":\"b\",\"name\":\"B\",\"full_address\":\"B 1\",\"location\":{\"latitude\":3,\"longitude\":4}},"
                + "\"items\":[" + TICKET + "],\"links\":[]}]}");
        // An empty brands array reads as an empty collection.
        assertTrue(response.getBrands().isEmpty());
        RemoteTicket ticket = response.getTrips().get(0).getItems().get(0);
        // The quoted price becomes a BigDecimal whose scale is kept; BigDecimal.equals compares
        // scale, so 24.99 must come out with two places.
        assertEquals(new BigDecimal("24.99"), ticket.getPriceTotalSum());
        assertEquals(RemoteAmenity.AmenityType.WIFI, ticket.getAmenities().get(0).get(0).getType());
        // An unknown amenity type maps to UNSUPPORTED instead of failing the whole read.
        assertEquals(RemoteAmenity.AmenityType.UNSUPPORTED, ticket.getAmenities().get(0).get(1).getType());
        String json = adapter.toJson(response);
        // When written back, the price is a bare JSON number rather than the quoted input.
        assertTrue(json, json.contains("\"price_total_sum\":24.99"));
        // Brands are written as an object rather than the array they were read from, and the next
        // read accepts that shape too.
        assertTrue(json, json.contains("\"brands\":{}"));
        // Writing turned the unknown type into "UNSUPPORTED". Putting HOT_TUB back in and reading
        // again must give an equal response, so everything else in the output reads back intact.
        assertEquals(response, adapter.fromJson(json.replace("\"UNSUPPORTED\"", "\"HOT_TUB\"")));
    }

    @Test
    public void nullErrorMessageReadsAsEmptyText() throws Exception {
        // A null message is read as empty text, not as null.
        assertEquals("", moshi.adapter(CommonError.class).fromJson("{\"message\":null}").getMessage());
    }

    @Test
    public void datesAndPercentsReadInTheirFormatsAndMalformedValuesAreRefused() throws Exception {
        JsonAdapter<LocalDate> date = moshi.adapter(LocalDate.class);
        // Dates use day.month.year with two-digit day and month, for both reading and writing.
        assertEquals(LocalDate.of(2026, 12, 8), date.fromJson("\"08.12.2026\""));
        assertEquals("\"08.12.2026\"", date.toJson(LocalDate.of(2026, 12, 8)));
        JsonAdapter<ZonedDateTime> time = moshi.adapter(ZonedDateTime.class);
        ZonedDateTime departure = ZonedDateTime.of(2026, 12, 18, 9, 30, 0, 0, ZoneOffset.ofHours(1));
        // Date-times only have to survive their own round trip with the +01:00 offset; the exact
        // text is not fixed here.
        assertEquals(departure, time.fromJson(time.toJson(departure)));
        // An ISO-style date, a bare date where a date-time is expected, and a comma decimal are
        // each refused with JsonDataException.
        assertThrows(JsonDataException.class, () -> date.fromJson("\"2026-12-08\""));
        assertThrows(JsonDataException.class, () -> time.fromJson("\"18.12.2026\""));
        assertThrows(JsonDataException.class, () -> moshi.adapter(BigDecimal.class).fromJson("\"12,50\""));
        // Sample rates are percentages: values beyond 0..100 are clamped.
        DatadogSampleRate rates = moshi.adapter(DatadogSampleRate.class).fromJson("{\"rum_session\":150,\"rum_telemetry\":-5,"
                + "\"session_replay\":20,\"logging_sample_rate\":100,\"logging_network_info\":false,\"logging_logcat_enabled\":true,"
                + "\"logging_bundle_with_trace\":true,\"tracing_network_info_enabled\":false,\"tracing_bundle_with_rum_enabled\":true,"
                + "\"tracing_sample_rate\":120.5,\"tracing_flush_threshold\":5}");
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0, while 20 passes
        // through.
        assertEquals(100f, rates.getRumSession(), 0f);
        assertEquals(0f, rates.getRumTelemetry(), 0f);
        assertEquals(20f, rates.getSessionReplay(), 0f);
        // The tracing rate is a double and is clamped the same way, so 120.5 becomes 100.0.
        assertEquals(100.0, rates.getTracingSampleRate(), 0.0);
    }
}
