/*
 * Adapts one class to many callback interfaces, with the constructor's type value choosing the
 * fixed answer that resolve, lookup, deserialize and serialize give. buildFromJson turns a
 * settings JSON object into Settings, filling defaults for absent keys, and resolveFile trims
 * repeated runs of stack frames. Other overrides forward to DynamiteModule or
 * WeakPropertyListener, or return new objects. The companion holds separate static helpers: a
 * binary search over a newline-separated rule list, a response body remover, trip and price
 * filters, a header name test and a database file rename. EventMapper holds no field besides type,
 * so results depend only on arguments and type.
 */
package app.util3

import app.crash.settings.FeatureFlagData
import app.crash.settings.SessionData
import app.crash.settings.Settings
import app.crash.time.CurrentTimeProvider
import app.settings.SettingsTransform
import stacktrace.StackTraceTrimmer
import androidx.databinding.CreateWeakListener
import androidx.databinding.WeakListener
import androidx.databinding.WeakPropertyListener
import com.adyen.checkout.core.internal.data.model.ModelObject
import app.state.JsonUtils2
import app.orders.model.OrderTrip
import analytics.events.SnowplowTracker
import android.content.Context
import app.travel.ProductFilter
import app.travel.SearchResultItem
import app.travel.TransportFilterParser
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker as Amenity
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Item
import com.adyen.checkout.core.exception.ModelSerializationException
import snowplow.SnowplowEvent as NumberCodecs
import systeminfo.SystemInfo
import systeminfo.SystemInfoReader
import java.io.File
import java.lang.ref.ReferenceQueue
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import okhttp3.Response
import com.google.android.gms.dynamite.DynamiteModule
import org.json.JSONException
import org.json.JSONObject

/**
 * Which event name, model or mapping a method produces depends on type. buildFromJson, resolveFile and the delegating
 * methods ignore it.
 */
class EventMapper(val type:Int) : SettingsTransform, StackTraceTrimmer,
    KeyResolver, ValueLookup, DynamiteModule.VersionPolicy.IVersions, SystemInfoReader,
    CreateWeakListener, ModelObject.Serializer<ModelObject> {
    override fun attachContext(context: Context?) {
    }

    override fun getSystemInfo(): SystemInfo? {
       return SystemInfo()
    }

    /**
     * Forwards all three arguments to DynamiteModule and returns its int unchanged; zza below does
     * the same through DynamiteModule.getLocalVersion.
     */
    override fun zzb(context: Context, name: String, flag: Boolean): Int {
        return DynamiteModule.zza(context, name, flag)
    }

    override fun zza(context: Context, name: String): Int {
       return  DynamiteModule.getLocalVersion(context, name)
    }

    override fun create(
        binding: androidx.databinding.ViewDataBinding?,
        index: Int,
        referenceQueue: ReferenceQueue<androidx.databinding.ViewDataBinding>?
    ): WeakListener? {
       // Only the listener held by the new WeakPropertyListener is returned; the
       // WeakPropertyListener itself is not stored here.
       return WeakPropertyListener(binding,index,referenceQueue).listener
    }

    override fun resolve(tracker: ConsentStep): String? {

        // Each listed type has one fixed event name, returned only for a SnowplowTracker; any
        // other tracker gets null. A type that is not listed, such as 0 or 5, falls to the else
        // branch, so it still yields a name.
        return when (type) {
            4 -> {
                if (tracker is SnowplowTracker) "Contextual screen map click"
                else null
            }
            8 -> {
                if (tracker is SnowplowTracker) "seat_map_reservation_visibility"
                else null
            }
            10 -> {
                if (tracker is SnowplowTracker) "Seat Reservation Product Impression Event"
                else null
            }
            9 -> {
                if (tracker is SnowplowTracker) "Trip checklist item checked"
                else null

            }
            12 -> {
                // Type 12 alone also accepts an Amenity tracker: type 12 with an Amenity returns
                // the name, while type 4 with the same tracker returns null.
                if (tracker is SnowplowTracker || tracker is Amenity) "android_black_sea_hybrid_target"
                else null
            }
            13 -> {
                if (tracker is SnowplowTracker) "Dialog Cart Expired Clicked"
                else null
            }
            16 -> {
                if (tracker is SnowplowTracker) "location-permission"
                else null
            }
            23 -> {
                if (tracker is SnowplowTracker) "rti_notification_click"
                else null
            }
            else -> {
                if (tracker is SnowplowTracker) "Station details my location button clicked"
                else null
            }
        }

    }

    override fun deserialize(jsonObject: JSONObject): ModelObject {
        // Type 28 builds an ActionComponentData and every other type builds an Item; serialize
        // uses the same split, so a mapper must be paired with the model its type selects.
        return when (type) {
            28 -> {
                ActionComponentData(
                    JsonUtils2.stringOrNull("paymentData", jsonObject),
                    jsonObject.optJSONObject("details")
                )
            }
            else -> {
                Item(
                    id = JsonUtils2.stringOrNull("id", jsonObject),
                    name = JsonUtils2.stringOrNull("name", jsonObject)
                )
            }
        }

    }

    @Throws(JSONException::class)
    override fun buildFromJson(
        registry: CurrentTimeProvider,
        jsonObject: JSONObject
    ): Settings {
        jsonObject.optInt("settings_version",0)
        // cache_duration is in seconds, defaults to 3600 and is used only when expires_at is
        // missing.
        val cacheDuration = jsonObject.optInt("cache_duration", 3600)

        val onDemandUploadRatePerMinute = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = jsonObject.optInt("on_demand_backoff_step_duration_seconds",60)

        // Both branches build SessionData the same way: without a session object the lookup runs
        // on an empty JSONObject, so max_custom_exception_events falls back to 8 either way. The
        // second SessionData argument is always 1.
        val sessionData = if (jsonObject.has("session")) {
            val sessionJson = jsonObject.getJSONObject("session")
            val maxCustomExceptionEvents =
                sessionJson.optInt("max_custom_exception_events", 8);

             SessionData(maxCustomExceptionEvents, 1)
        } else {
            val sessionJson = JSONObject()
            val maxCustomExceptionEvents =
                sessionJson.optInt("max_custom_exception_events", 8);

            SessionData(maxCustomExceptionEvents, 1)
        }
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent, and that exception leaves through the declared throws. Missing flags inside
        // it default to reports on, and ANRs and build IDs off.
        val featuresJson = jsonObject.getJSONObject("features");
        val collectReports = featuresJson.optBoolean("collect_reports", true);
        val collectAnrs = featuresJson.optBoolean("collect_anrs", false);
        val collectBuildIDs = featuresJson.optBoolean("collect_build_ids", false);
        val features = FeatureFlagData(
            collectReports,
            collectAnrs,
            collectBuildIDs
        )
        // An explicit expires_at is taken as is, and optLong gives 0 when the value isn't a
        // number. Otherwise expiry is cache_duration from now, and 1000L keeps the product in
        // Long: with the default 3600 that is now plus 3,600,000 ms.
        val expiresAt = if (jsonObject.has("expires_at")) {
            jsonObject.optLong("expires_at")
        } else {
            System.currentTimeMillis() + cacheDuration * 1000L
        }
        return Settings(
            expiresAt,
            sessionData,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun serialize(modelObject: ModelObject): JSONObject {
        // The cast picks the model for this type. A model of the other class throws
        // ClassCastException, which is not wrapped, because only JSONException is caught.
        return  when (type) {
            28 -> {
                try {
                    val data = modelObject as ActionComponentData
                    val jsonObject = JSONObject()
                    // putOpt skips null values, so a null paymentData or details leaves that key
                    // out instead of writing JSON null; the Item branch behaves the same for id
                    // and name.
                    jsonObject.putOpt("paymentData", data.paymentData)
                    jsonObject.putOpt("details", data.details)
                    jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(ActionComponentData::class.java, e);
                }
            }
            else -> {

                try {
                    val item = modelObject as Item
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("id", item.id)
                    jsonObject.putOpt("name", item.name)
                    jsonObject
                } catch (e: JSONException) {
                    throw ModelSerializationException(Item::class.java, e)
                }
            }
        }
    }

    // Keeps at most ten consecutive occurrences of a recurring run of frames.
    override fun resolveFile(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen. A frame seen before marks a
        // candidate repeat whose length is the distance back to that index.
        val previousIndices = HashMap<StackTraceElement, Int>()
        val original = elements!!
        // filtered is a full-size copy written from the front. destinationIndex never passes
        // sourceIndex, so writes never overtake the frames already read.
        val filtered = original.clone()
        // count is how many back-to-back occurrences of the current run have been kept, starting
        // at 1 for the copy made on the ordinary path.
        var count = 1
        var destinationIndex = 0
        var sourceIndex = 0

        while (sourceIndex < original.size) {
            val element = original[sourceIndex]
            val index = previousIndices.get(element)
            var shouldSkip = false
            var recurrenceLength = 0
            if (index != null) {
                recurrenceLength = sourceIndex - index
                // The candidate counts only if the whole next run fits in the array and matches,
                // frame for frame, the run that started at the earlier index.
                val repeatEndIndex = sourceIndex + recurrenceLength
                if (repeatEndIndex <= original.size) {
                    var isRepetitive = true
                    for (i in 0 until recurrenceLength) {
                        if (original[index + i] != original[sourceIndex + i]) {
                            isRepetitive = false
                            break
                        }
                    }
                    if (isRepetitive) {
                        shouldSkip = true
                    }
                }
            }
            // Updated before skipping, so the next probe of this frame measures from the start of
            // the run just seen.
            previousIndices.put(element, sourceIndex)
            if (shouldSkip) {
                // Runs beyond the tenth occurrence are consumed without copying. Example: A B A B
                // A B C copies A and B singly, then the two repeats of A B (count 2, then 3), then
                // C, so all seven frames are kept.
                if (count < 10) {
                    System.arraycopy(original, sourceIndex, filtered, destinationIndex, recurrenceLength)
                    destinationIndex += recurrenceLength
                    count++
                }
                // Together with the increment below, this moves sourceIndex past the whole run;
                // the run's later frames are not recorded in previousIndices.
                sourceIndex += recurrenceLength - 1
            } else {
                // Any frame that doesn't start a repeat ends the current streak, so count goes
                // back to 1.
                filtered[destinationIndex] = original[sourceIndex]
                destinationIndex++
                count = 1
            }
            sourceIndex++
        }
        val finalArray = filtered.copyOfRange(0, destinationIndex)
        // When nothing was dropped, the caller gets back the same array it passed in, not a copy.
        return if (destinationIndex < original.size) finalArray else elements
    }


    override fun lookup(tracker: ConsentStep): Map<String, NumberCodecs> {
        // Every branch returns a one-entry map under the key snowplow_event. Unlike resolve, a
        // tracker that isn't a SnowplowTracker raises IllegalStateException instead of yielding
        // null. Any type other than 5, 6 or 7 gives the share-trip event, and only type 5 sets a
        // label.
        when (type) {
            5 -> {
                return if (tracker is SnowplowTracker) {
                  val eventE =  NumberCodecs(
                        category = "Notification",
                        action = "notification.departure_stop_direction",
                    )
                    eventE.label="Opened"
                    mapOf(Pair("snowplow_event", eventE))
                } else {
                    throw IllegalStateException("Departure notification click event is not supported for $tracker")
                }
            }
            6 -> {
                return if (tracker is SnowplowTracker) {
                    mapOf(
                            "snowplow_event" to NumberCodecs(
                            category = "Geofencing",
                            action = "ticket.geofence.dialog_not_accepted"

                        )
                    )
                } else {
                    throw IllegalStateException("Geofencing dialog rejected event is not supported for $tracker")
                }
            }

            7 -> {
                return if (tracker is SnowplowTracker) {
                    mapOf(
                            "snowplow_event" to NumberCodecs(
                            category = "Ticket Screen",
                            action = "ticket.import_clicked"
                        )
                    )
                } else {
                    throw IllegalStateException("Import ticket button clicked event is not supported for $tracker")
                }
            }
            else -> {
                return if (tracker is SnowplowTracker) {
                    mapOf(
                            "snowplow_event" to NumberCodecs(
                            category = "RTI Screen",
                            action = "share_trip.shown"
                        )
                    )
                } else {
                    throw IllegalStateException("Share Trip Details Shown event is not supported for $tracker")
                }
            }
        }
    }

    companion object{
        @JvmStatic
        fun lookupPublicSuffix(publicSuffixListBytes: ByteArray, domainLabelsBytes: Array<ByteArray>, domainLabelsOffset: Int): String? {
            val publicSuffixDatabase = PublicSuffixDatabase.get()
            var low = 0
            // low and high are byte offsets into the rule list, with high exclusive, and each
            // probe snaps its midpoint back to the start of the rule that contains it. Rules must
            // be sorted by unsigned byte order, and each must be followed by a newline.
            var high = publicSuffixListBytes.size

            while (low < high) {
                var mid = (low + high) / 2
                // Search for a '\n' that marks the start of a value. Don't go back past the start of the array.
                while (mid > -1 && publicSuffixListBytes[mid] != '\n'.toByte()) {
                    mid--
                }
                // The scan stops on the newline before the rule, or at -1 for the first rule, so
                // the increment lands on the rule's first byte.
                mid++

                // Now look for the ending '\n'.
                var end = 1
                while (publicSuffixListBytes[mid + end] != '\n'.toByte()) {
                    end++
                }
                // This equals end, the rule's byte count up to its closing newline.
                val publicSuffixLength = mid + end - mid

                var compareResult: Int
                var currentLabelIndex = domainLabelsOffset
                var currentLabelByteIndex = 0
                var publicSuffixByteIndex = 0
                var expectedByte = 0
                // isFirstLabel is false only right after a domain label runs out, which makes the
                // next comparison against '.' rather than a domain byte.
                var isFirstLabel = true

                while (true) {
                    if (!isFirstLabel) {
                        // Compare the next byte of the rule against the fixed byte ".".
                        expectedByte = '.'.code
                        isFirstLabel = true
                    } else {
                        // Compare the next byte of the rule against a byte in the domain name.
                        expectedByte = domainLabelsBytes[currentLabelIndex][currentLabelByteIndex].toInt() and 255
                    }

                    // Both sides are masked to 0..255, so bytes compare unsigned; a negative
                    // result means the domain sorts before this rule.
                    compareResult = expectedByte - (publicSuffixListBytes[mid + publicSuffixByteIndex].toInt() and 255)

                    if (compareResult != 0) break
                    publicSuffixByteIndex++
                    currentLabelByteIndex++
                    if (publicSuffixByteIndex == publicSuffixLength) break

                    if (domainLabelsBytes[currentLabelIndex].size == currentLabelByteIndex) {
                        // We've exhausted our current label. Either there are more labels to compare, or the rule key is a suffix.
                        if (currentLabelIndex == domainLabelsBytes.size - 1) {
                            break
                        } else {
                            isFirstLabel = false
                            // Set to -1 because the increment after the dot comparison brings it
                            // to 0 for the next label's first byte.
                            currentLabelByteIndex = -1
                            currentLabelIndex++
                        }
                    }
                }

                if (compareResult < 0) {
                    // mid - 1 is the newline before this rule, so the rule itself leaves the
                    // remaining range.
                    high = mid - 1
                } else if (compareResult > 0) {
                    // mid + end is this rule's closing newline, so one past it is the start of the
                    // next rule.
                    low = mid + end + 1
                } else {
                    // Looks like a match. However, we need to verify that this rule covers entire labels in the domain name. For
                    // example, if we've matched "mobi" against "mobile.mmk", we consider that a non-match because "mobi" only covers
                    // a partial label. In contrast, if we've matched against a rule like “mobile” we consider that a match because it
                    // covers the entire label.
                    val rulePartLength = publicSuffixLength - publicSuffixByteIndex
                    // Sums the domain bytes not yet compared, in the current label and in all
                    // later labels, to set against the rule bytes still unmatched.
                    var labelBytesCountInDomain = domainLabelsBytes[currentLabelIndex].size - currentLabelByteIndex
                    for (labelIndex in currentLabelIndex + 1 until domainLabelsBytes.size) {
                        labelBytesCountInDomain += domainLabelsBytes[labelIndex].size
                    }

                    if (labelBytesCountInDomain < rulePartLength) {
                        // The domain name does not cover the entire rule. Look towards the worse (lesser) matches.
                        high = mid - 1
                    } else if (labelBytesCountInDomain > rulePartLength) {
                        // The domain name already covers the entire rule. Look towards the better (greater) matches.
                        low = mid + end + 1
                    } else {
                        // Equal counts mean the rule and the domain end together. The rule's
                        // bytes, without the newline, are returned decoded as UTF-8.
                        return String(publicSuffixListBytes, mid, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun stripRequestBody(response: Response?) =
            if (response?.body == null) {
                response
            } else {
                val builder = response.newBuilder()
                builder.body(null)
                builder.build()
            }


        @JvmStatic
        fun withoutVirtualTrips(orderTrip: OrderTrip): OrderTrip {
            val transfers = orderTrip.transfers
            // Only a trip with at least one transfer of type virtual is rebuilt; any other trip
            // comes back as the same instance. Example: transfer types virtual and bus leave only
            // bus, and every other field passes through in constructor order.
            if (transfers.isNotEmpty() && transfers.any { it.type == "virtual" }) {
                val transfersWithoutVirtual = transfers.filterNot { it.type == "virtual" };
                return OrderTrip(
                    orderTrip.tripUid,
                    orderTrip.line,
                    orderTrip.bikeSlotsCount,
                    orderTrip.departureStation,
                    orderTrip.arrivalStation,
                    orderTrip.departure,
                    orderTrip.arrival,
                    transfersWithoutVirtual,
                    orderTrip.passengers,
                    orderTrip.seatsRelations,
                    orderTrip.pushChannelUid,
                    orderTrip.productsDescription,
                    orderTrip.isRated,
                    orderTrip.rideUuid,
                    orderTrip.transferType,
                    orderTrip.segmentWarnings
                )
            }
            return orderTrip
        }
        @JvmStatic
        fun cheapestPrice(
            searchResultItems: ArrayList<SearchResultItem>,
            productName: Boolean,
            productFilter: ProductFilter?
        ): BigDecimal {
            // An empty list, or one where every ticket is excluded below, gives BigDecimal.ZERO,
            // so a zero result can't be told apart from having no price.
            if (searchResultItems?.isEmpty() == true) return BigDecimal.ZERO

            var tickets = ArrayList<SearchResultItem>()
            loop@ for (searchResultItem in searchResultItems) {
                val ticket = searchResultItem.ticket
                // Tickets with a sale restriction or a non-blank infoTitle are never candidates.
                if (ticket.saleRestriction || !ticket.infoTitle.isNullOrBlank())
                    continue@loop

                if (productFilter != null) {
                    // Every #-separated part of transferTypeKey must parse to productFilter. A
                    // single part that parses to anything else drops the ticket, so a key whose
                    // parts parse to two different filters matches neither.
                    val filters: List<String> = ticket.transferTypeKey.split("#")
                    var availableInFilter = true
                    for (string in filters) {
                        if (TransportFilterParser.parseFilter(string) != productFilter) {
                            availableInFilter = false
                            break
                        }
                    }
                    if (!availableInFilter) continue@loop
                }
                tickets.add(searchResultItem)
            }
            return if (tickets.isNotEmpty()) {
                // The ticket is chosen by priceTotalSum, and on ties minBy keeps the first one.
                // The amount returned is whatever that ticket's selectPrice gives for false and
                // productName.
                return tickets.minBy { it.ticket.priceTotalSum }.ticket.selectPrice(
                    false,
                    productName
                )
            } else BigDecimal.ZERO
        }

        @JvmStatic
        fun isHopByHopHeader(headerName: String): Boolean {
            // Returns false for any of the eight names, compared ignoring case, and true for every
            // other name: connection gives false, and Content-Type gives true.
            return !"Connection".equals(headerName, true) && !"Keep-Alive".equals(headerName, true) && !"Proxy-Authenticate".equals(headerName, true) && !"Proxy-Authorization".equals(headerName, true) && !"TE".equals(headerName, true) && !"Trailers".equals(headerName, true) && !"Transfer-Encoding".equals(headerName, true) && !"Upgrade".equals(headerName, true)
        }

        @JvmStatic
        fun renameSnowplowDatabase(context: Context, name: String) {
            // Paths of the main database file and its -wal and -shm companions; the renamed files
            // go into the main file's directory.
            val parent = context.getDatabasePath("snowplowEvents.sqlite")
            val walParent = context.getDatabasePath("snowplowEvents.sqlite-wal")
            val shmParent = context.getDatabasePath("snowplowEvents.sqlite-shm")

            val renamedDbFile = File(parent.parentFile, name)
            val renamedWalFile = File(parent.parentFile, "$name-wal")
            val renamedShmFile = File(parent.parentFile, "$name-shm")

            // && renames the -wal file only after the main file has moved, and the -shm file only
            // after both. renameTo reports failure by returning false rather than throwing, so a
            // failed step leaves earlier renames in place and later files untouched.
            if (parent.renameTo(renamedDbFile) && walParent.renameTo(renamedWalFile)) {
                shmParent.renameTo(renamedShmFile)
            }
        }
    }
}
