/*
 * Rebuilds many parcelable types from an Android Parcel, choosing the type by the kind number
 * fixed at construction, so one creator instance serves one type. Parcel reads must mirror the
 * writer field for field, so each branch consumes values in exactly the order its type was
 * written. Some branches read primitives directly, some delegate to a type's own CREATOR or
 * Parceler, and two walk length-prefixed objects of tagged fields through SharedHelpers. newArray
 * maps the same numbers to typed arrays, and any kind outside 0 to 28 falls through to PostalCode
 * in both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import analytics3.AssignedSeat
import analytics3.ParcelableOrder
import analytics3.ParcelableOrderAttachment
import analytics3.ParcelableOrderInfoBlock
import analytics3.ParcelableOrderTrip
import analytics3.ParcelableOrderTripLine
import analytics3.ParcelableOrderTripLineBrand
import analytics3.ParcelableOrderTripPassenger
import analytics3.ParcelableOrderTripStation
import analytics3.ParcelableOrderTripTransfer
import analytics3.ParcelableSeat
import analytics3.ParcelableSeatsRelation
import analytics3.SeatMapEntity as SeatMap
import analytics3.SeatType
import app.booking3.SharedHelpers
import app.parcel3.AuthFlagParcel
import app.parcel3.ConfirmedFlagParcel
import app.parcel3.DefaultInstanceParcel
import app.parcel3.FlagParcel
import app.parcel3.FlagParcelWithMeasure
import app.parcel3.OptionalForCardTypes
import app.parcel3.PostalCode
import app.parcel4.ParcelableDuration
import org.threeten.bp.ZonedDateTime as Clock
import app.text.UrlPair
import locale.ParcelableLocaleConfig
import state.ParcelableValue
import app.tag.ParcelableTag
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.firebase.messaging.RemoteMessage
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects

/**
 * Adding a type means adding a branch with the same number to both createFromParcel and newArray,
 * or the two will disagree.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

        /**
         * Reading one value too many or too few shifts every later read, including values that
         * follow in an enclosing parcel. So each branch must consume exactly what its type wrote.
         */
        override fun createFromParcel(parcel: Parcel): Any = when (kind) {

            0 /* PaxSelectionConfig */ -> {
                val seatLabel = parcel.readString()!!
                val seatCategoryTitle = parcel.readString()!!
                val pricePerSeat = parcel.readSerializable() as BigDecimal
                // The constraint travels as its enum name. valueOf throws IllegalArgumentException
                // for an unknown name, so renaming a SeatConstraint constant stops parcels that
                // carry the old name from loading.
                val constraint = SeatConstraint.valueOf(parcel.readString()!!)
                // The passenger count comes before the passengers. List(count) calls
                // ParcelablePassenger.create once per element in index order, and a count of 0
                // gives an empty list.
                val count = parcel.readInt()
                val passengers: List<ParcelablePassenger> = List(count) {
                    ParcelablePassenger.create(parcel)
                }
                PaxSelectionConfig(
                    seatLabel = seatLabel,
                    seatCategoryTitle = seatCategoryTitle,
                    price = pricePerSeat,
                    genderConstraint = constraint,
                    passengers = passengers
                )
            }

            // Three months are read as start, end and open-at, then the validator, and the final
            // int is read last, inside the constructor call. Only openAt may be null; a null
            // start, end or validator throws NullPointerException.
            1 /* CalendarConstraints */ -> {
                val start: Month? = parcel.readParcelable(Month::class.java.classLoader)
                val end: Month? = parcel.readParcelable(Month::class.java.classLoader)
                val openAt: Month? = parcel.readParcelable(Month::class.java.classLoader)
                val validator: CalendarConstraints.DateValidator? =
                    parcel.readParcelable(CalendarConstraints.DateValidator::class.java.classLoader)
                CalendarConstraints(
                    start!!,
                    end!!,
                    validator!!,
                    openAt,
                    parcel.readInt()
                )
            }

            2 /* CompositeDateValidator */ -> {
                // requireNonNull throws NullPointerException if a null list was written. The cast
                // does not check the element types.
                @Suppress("UNCHECKED_CAST")
                val validators = Objects.requireNonNull(
                    parcel.readArrayList(CalendarConstraints.DateValidator::class.java.classLoader)
                ) as List<CalendarConstraints.DateValidator>
                // 1 combines the validators with any-of; 2 and unknown ids with all-of.
                when (parcel.readInt()) {
                    1 -> CompositeDateValidator.anyOf(validators)
                    else -> CompositeDateValidator.allOf(validators)
                }
            }

            // Each point validator carries a single long and is rebuilt through the library's
            // factory from it.
            3 -> DateValidatorPointBackward.before(parcel.readLong())

            4 -> DateValidatorPointForward.from(parcel.readLong())

            // Kotlin evaluates arguments left to right, so the first int read becomes
            // Month.create's first argument.
            5 /* Month */ -> Month.create(parcel.readInt(), parcel.readInt())

            6 /* SingleDateSelector */ -> SingleDateSelector().apply {
                // readValue can return a written null, so an empty selection comes back as no
                // selection instead of throwing.
                setSelection(parcel.readValue(java.lang.Long::class.java.classLoader) as Long?)
            }

            7 /* RemoteMessage */ -> {
                // The returned value serves as the object's end position. Each loop pass reads one
                // field header and dispatches on it until that position is reached.
                val size = SharedHelpers.readObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < size) {
                    val prefix = parcel.readInt()
                    // Converting the header to Char keeps its low 16 bits, which the branches
                    // match on, while the full header is passed to the helpers. Only field id 2 is
                    // kept as the bundle, and every other id is skipped.
                    when (prefix.toChar()) {
                        '\u0002' -> bundle = SharedHelpers.readBundle(parcel, prefix)
                        else -> SharedHelpers.skipParcelField(parcel, prefix)
                    }
                }
                SharedHelpers.checkReadEnd(parcel, size)
                // If field 2 never appeared, the message is built with a null bundle.
                RemoteMessage(bundle)
            }

            // Named arguments are still evaluated in source order. The parcel is therefore read as
            // listed: locale, UrlPair, string, tag, optional telephone value, RTL flag, then
            // market config.
            8 /* ParcelableLocaleConfig */ -> ParcelableLocaleConfig(
                locale = parcel.readSerializable() as Locale,
                parcelableLocaleGMTConfig = parcel.readParcelable<UrlPair>(ParcelableLocaleConfig::class.java.classLoader)!!,
                parcelableLocaleDateConfig = parcel.readString()!!,
                parcelableLocaleCurrencyConfig = parcel.readParcelable<ParcelableTag>(ParcelableLocaleConfig::class.java.classLoader)!!,
                parcelableLocaleTelephonePrefixConfig = parcel.readParcelable(ParcelableLocaleConfig::class.java.classLoader),
                parcelableLocaleRTLConfig = when (parcel.readInt()) {
                    // The RTL flag is a presence int, optionally followed by a value int. A 0
                    // means null and no second int is read; pairs 1,1 and 1,0 give true and false,
                    // and any nonzero value counts as true.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                marketConfig = parcel.readParcelable(ParcelableLocaleConfig::class.java.classLoader)!!
            )

            // apply runs after the constructor returns, so value takes the int that follows
            // whatever the constructor consumed.
            9 /* ParcelableValue */ -> ParcelableValue(parcel).apply {
                value = parcel.readInt()
            }

// UserAddress: fields are read by id (low 16 bits of each header) until the end of the object
            10 /* UserAddress */ -> {
                val parcelSize = SharedHelpers.readObjectHeader(parcel)
                var address1: String? = null
                var address2: String? = null
                var address3: String? = null
                var address4: String? = null
                var address5: String? = null
                var address6: String? = null
                var address7: String? = null
                var address9: String? = null
                var address10: String? = null
                var address11: String? = null
                var address12: String? = null
                var address13: String? = null
                var address14: String? = null
                var address15: String? = null
                // Any field id absent from the parcel leaves its string null and isPostBox false.
                var isPostBox = false

                while (parcel.dataPosition() < parcelSize) {
                    val prefix = parcel.readInt()
                    // Ids 2 to 16 each map to one local, with 14 the only boolean. The local names
                    // do not follow the ids (id 3 fills address15), so go by the id column when
                    // editing.
                    when (prefix.toChar()) {
                        '\u0002' -> address1 = SharedHelpers.readString(parcel, prefix)
                        '\u0003' -> address15 = SharedHelpers.readString(parcel, prefix)
                        '\u0004' -> address2 = SharedHelpers.readString(parcel, prefix)
                        '\u0005' -> address3 = SharedHelpers.readString(parcel, prefix)
                        '\u0006' -> address4 = SharedHelpers.readString(parcel, prefix)
                        '\u0007' -> address5 = SharedHelpers.readString(parcel, prefix)
                        '\u0008' -> address6 = SharedHelpers.readString(parcel, prefix)
                        '\u0009' -> address7 = SharedHelpers.readString(parcel, prefix)
                        '\u000a' -> address9 = SharedHelpers.readString(parcel, prefix)
                        '\u000b' -> address10 = SharedHelpers.readString(parcel, prefix)
                        '\u000c' -> address11 = SharedHelpers.readString(parcel, prefix)
                        '\u000d' -> address12 = SharedHelpers.readString(parcel, prefix)
                        '\u000e' -> isPostBox = SharedHelpers.readBoolean(parcel, prefix)
                        '\u000f' -> address13 = SharedHelpers.readString(parcel, prefix)
                        '\u0010' -> address14 = SharedHelpers.readString(parcel, prefix)
                        else -> SharedHelpers.skipParcelField(parcel, prefix)
                    }
                }
                SharedHelpers.checkReadEnd(parcel, parcelSize)
                // Assignment waits until the loop ends because ids may arrive in any order. A
                // repeated id simply overwrites, so its last value wins.
                UserAddress().apply {
                    a = address1
                    b = address15
                    c = address2
                    d = address3
                    e = address4
                    f = address5
                    g = address6
                    h = address7
                    i = address9
                    j = address10
                    k = address11
                    l = address12
                    m = isPostBox
                    n = address13
                    o = address14
                }
            }

            // Orders, their trips' transfers and seats and the seat map are read by their own
            // creators, in the order their writeToParcel writes them.
            11 /* AssignedSeat */ -> AssignedSeat.CREATOR.createFromParcel(parcel)

            12 /* ParcelableOrder */ -> ParcelableOrder.CREATOR.createFromParcel(parcel)

            // All four strings are required, and a null one throws NullPointerException.
            13 /* ParcelableOrderAttachment */ -> ParcelableOrderAttachment(
                title = parcel.readString()!!,
                rel = parcel.readString()!!,
                href = parcel.readString()!!,
                type = parcel.readString()!!
            )

            14 /* ParcelableOrderInfoBlock */ -> ParcelableOrderInfoBlock(
                name = parcel.readString()!!,
                html = parcel.readString()!!,
                title = parcel.readString()!!
            )

            // A presence int precedes line, where 0 means null and nothing more is read for it.
            // Both stations are read inline with no marker. Each list is a count followed by that
            // many entries, and segmentWarnings must not be a written null.
            15 /* ParcelableOrderTrip */ -> ParcelableOrderTrip(
                tripUid = parcel.readString()!!,
                line = when (parcel.readInt()) {
                    0 -> null
                    else -> ParcelableOrderTripLine.CREATOR.createFromParcel(parcel)
                },
                bikeSlotsCount = parcel.readInt(),
                departureStation = ParcelableOrderTripStation.CREATOR.createFromParcel(parcel),
                arrivalStation = ParcelableOrderTripStation.CREATOR.createFromParcel(parcel),
                departure = parcel.readParcelable(ParcelableOrderTrip::class.java.classLoader)!!,
                arrival = parcel.readParcelable(ParcelableOrderTrip::class.java.classLoader)!!,
                transfers = ArrayList<ParcelableOrderTripTransfer>().apply {
                    // repeat runs zero times for a count of 0 or below, leaving the list empty.
                    val list = parcel.readInt(); repeat(list) {
                        add(ParcelableOrderTripTransfer.CREATOR.createFromParcel(parcel))
                    }
                },
                passengers = ArrayList<ParcelableOrderTripPassenger>().apply {
                    val list = parcel.readInt(); repeat(list) {
                        add(ParcelableOrderTripPassenger.CREATOR.createFromParcel(parcel))
                    }
                },
                seatsRelations = ArrayList<ParcelableSeatsRelation>().apply {
                    val list = parcel.readInt(); repeat(list) {
                        add(ParcelableSeatsRelation.CREATOR.createFromParcel(parcel))
                    }
                },
                productsDescription = parcel.readString(),
                isRated = parcel.readInt() != 0,
                rideUuid = parcel.readString(),
                transferType = parcel.readString(),
                segmentWarnings = parcel.createStringArrayList()!!
            )

            // Number and direction may be null. The brand uses the same presence int as the trip's
            // line, where 0 means no brand follows.
            16 /* ParcelableOrderTripLine */ -> ParcelableOrderTripLine(
                number = parcel.readString(),
                direction = parcel.readString(),
                brand = when (parcel.readInt()) {
                    0 -> null
                    else -> ParcelableOrderTripLineBrand.CREATOR.createFromParcel(parcel)
                }
            )

            // Id, name and type are required, while each color string may be null.
            17 /* ParcelableOrderTripLineBrand */ -> ParcelableOrderTripLineBrand(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                type = parcel.readString()!!,
                color = parcel.readString(),
                colorLight = parcel.readString(),
                colorDark = parcel.readString()
            )

            // The long id is read first. Coordinates may be null, but a missing name, address or
            // country throws.
            18 /* ParcelableOrderTripStation */ -> ParcelableOrderTripStation(
                id = parcel.readLong(),
                uid = parcel.readString(),
                name = parcel.readString()!!,
                fullAddress = parcel.readString()!!,
                coordinates = parcel.readParcelable(ParcelableOrderTripStation::class.java.classLoader),
                warnings = parcel.readString(),
                country = parcel.readParcelable(ParcelableOrderTripStation::class.java.classLoader)!!
            )

            19 /* ParcelableOrderTripTransfer */ -> ParcelableOrderTripTransfer.CREATOR.createFromParcel(parcel)

            20 /* ParcelableSeat */ -> ParcelableSeat.CREATOR.createFromParcel(parcel)

            21 /* ParcelableSeatsRelation */ -> ParcelableSeatsRelation.CREATOR.createFromParcel(parcel)

            22 /* SeatMap */ -> SeatMap.CREATOR.createFromParcel(parcel)

            // These flag types carry one int that is read and discarded. It must still be consumed
            // so the next read starts at the right position.
            23 /* ConfirmedFlagParcel */ -> {
                parcel.readInt()
                ConfirmedFlagParcel()
            }

            // createStringArrayList returns null for a null written list, and that null is passed
            // on unchanged.
            24 /* OptionalForCardTypes */ ->
                OptionalForCardTypes(parcel.createStringArrayList())

            25 /* FlagParcel */ -> {
                parcel.readInt()
                FlagParcel()
            }

            26 /* FlagParcelWithMeasure */ ->
                FlagParcelWithMeasure(
                    label = parcel.readString()!!,
                    optionable = parcel.createStringArrayList(),
                    measure = parcel.readParcelable(FlagParcelWithMeasure::class.java.classLoader)!!
                )

            27 /* AuthFlagParcel */ -> {
                parcel.readInt()
                AuthFlagParcel()
            }

            // DefaultInstanceParcel is referenced as a single shared object, so every read returns
            // that same instance rather than a new one.
            28 /* DefaultInstanceParcel */ -> {
                parcel.readInt()
                DefaultInstanceParcel
            }

            else /* PostalCode */ ->
                PostalCode(
                    addressFieldPolicy = parcel.readParcelable(PostalCode::class.java.classLoader)!!
                )
        }


        /**
         * Each kind returns an array of its concrete type with every slot null. Unknown kinds give
         * a PostalCode array, matching createFromParcel's fallback.
         */
        override fun newArray(size: Int): Array<out Any?> = when (kind) {
            0 -> arrayOfNulls<PaxSelectionConfig>(size)
            1 -> arrayOfNulls<CalendarConstraints>(size)
            2 -> arrayOfNulls<CompositeDateValidator>(size)
            3 -> arrayOfNulls<DateValidatorPointBackward>(size)
            4 -> arrayOfNulls<DateValidatorPointForward>(size)
            5 -> arrayOfNulls<Month>(size)
            6 -> arrayOfNulls<SingleDateSelector>(size)
            7 -> arrayOfNulls<RemoteMessage>(size)
            8 -> arrayOfNulls<ParcelableLocaleConfig>(size)
            9 -> arrayOfNulls<ParcelableValue>(size)
            10 -> arrayOfNulls<UserAddress>(size)
            11 -> arrayOfNulls<AssignedSeat>(size)
            12 -> arrayOfNulls<ParcelableOrder>(size)
            13 -> arrayOfNulls<ParcelableOrderAttachment>(size)
            14 -> arrayOfNulls<ParcelableOrderInfoBlock>(size)
            15 -> arrayOfNulls<ParcelableOrderTrip>(size)
            16 -> arrayOfNulls<ParcelableOrderTripLine>(size)
            17 -> arrayOfNulls<ParcelableOrderTripLineBrand>(size)
            18 -> arrayOfNulls<ParcelableOrderTripStation>(size)
            19 -> arrayOfNulls<ParcelableOrderTripTransfer>(size)
            20 -> arrayOfNulls<ParcelableSeat>(size)
            21 -> arrayOfNulls<ParcelableSeatsRelation>(size)
            22 -> arrayOfNulls<SeatMap>(size)
            23 -> arrayOfNulls<ConfirmedFlagParcel>(size)
            24 -> arrayOfNulls<OptionalForCardTypes>(size)
            25 -> arrayOfNulls<FlagParcel>(size)
            26 -> arrayOfNulls<FlagParcelWithMeasure>(size)
            27 -> arrayOfNulls<AuthFlagParcel>(size)
            28 -> arrayOfNulls<DefaultInstanceParcel>(size)
            else -> arrayOfNulls<PostalCode>(size)
        }
    }
