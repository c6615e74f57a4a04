/*
 * Rebuilds objects from an Android Parcel, picking the target class by the integer type fixed at
 * construction, so one creator instance serves one class. createFromParcel reads values strictly
 * in the order they were written, because a Parcel is a plain sequential stream with no field
 * names: one read too many or too few shifts every later read. newArray maps the same type codes
 * to typed arrays, and both methods send any unlisted code, negative ones included, to
 * GenericParcelItem. Lists are read as an int count followed by that many elements, and booleans
 * as ints where nonzero means true.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import org.threeten.bp.LocalDate as TravelDate
import app.item.GenericParcelItem
import app.map.KeyValueMap
import app.parcel4.ParcelableDateTime
import app.search.model.CapacityLevel
import app.search.model.KindEnum
import app.search.model.ParcelableAmenity
import app.search.model.ParcelableCarriers
import app.search.model.ParcelableInterconnectionTransfer
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import app.search.model.ParcelableSearchResultItem as SearchResultItem
import app.search.model.ParcelableSearchTripStation as SearchTripStation
import app.search.model.ParcelableSegment as Segment
import app.search.model.ParcelableSegmentCarriers as SegmentCarriers
import app.search.model.ParcelableSegmentDetails as SegmentDetails
import app.search.model.ParcelableTripDetails as TripDetails
import app.search.model.ParcelableTripDetailsCartAction as TripDetailsCartAction
import app.support.CounterState
import app.support.FlagState
import app.tag.ParcelableTag
import app.text.TextValue
import app.text.UrlPair
import app.ui.state.ViewStyleState
import app.localized.LocalizedPayload
import atd.a.a_2
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.paymentmethod.SepaPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.SevenElevenPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.TwintPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.UPIPaymentMethod
import com.adyen.checkout.core.internal.data.model.EmptyResponse
import com.adyen.checkout.core.internal.data.model.ErrorResponseBody
import com.adyen.checkout.ui.core.internal.data.model.AddressItem
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import java.math.BigDecimal
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.parcelize.parcelableCreator
import model.location.ParcelableCoordinates
import picker.PickerCountry
import rules.ParcelableSelectedProductType
import search.result.AmenityType
import transport.type.BrandInfo

/**
 * The type is the only state; it never changes, so one instance gives the same mapping on every
 * call.
 */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must consume exactly what its class wrote, in the same order; a !! or a non-null
     * cast throws NullPointerException when the parcel holds null there, and enum valueOf throws
     * IllegalArgumentException for a name that is not a constant.
     */
    override fun createFromParcel(`in`: Parcel): Any {
        return when (type) {
            // The payment method branches pass every argument as a nullable string, so a null that
            // was written comes back as null rather than throwing.
            0  -> SepaPaymentMethod(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            1  -> SevenElevenPaymentMethod(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            2  -> TwintPaymentMethod(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            3  -> UPIPaymentMethod(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            // These two types read their fields through their own Parcel constructors, so the
            // field order for them lives in those classes.
            4  -> QuestionPointAnswer(`in`)
            5  -> SurveyQuestionSurveyPoint(`in`)
            6  -> TextValue(`in`.readString())
            // URLs travel as Serializable values; the nullable casts let a written null come back
            // as null instead of throwing.
            7  -> UrlPair(`in`.readSerializable() as URL?, `in`.readSerializable() as URL?)
            8  -> AddressItem(`in`.readString(), `in`.readString())
            // The int is read only to move the parcel position past the value written for this
            // object, since EmptyResponse takes no arguments.
            9  -> {
                @Suppress("UNUSED_VARIABLE")
                val ignored = `in`.readInt()
                EmptyResponse()
            }
            // The first int is a presence flag: 0 gives null and no value int is read, otherwise
            // the next int is the value. For example, ints 1 then 404 give 404, while a lone 0
            // gives null and the next read is already the first string.
            10 -> ErrorResponseBody(
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString()
            )
            // The assignments run in the writer's field order; the Int? and Boolean? fields go
            // through readSerializable so that a null stays null, while resId, alpha, the counts
            // and the content description id are plain ints.
            11 -> ViewStyleState(0).apply {
                alpha = 255
                number = -2
                maxCharacterCount = -2
                maxNumber = -2
                visible = true
                resId = `in`.readInt()
                backgroundColor = `in`.readSerializable() as Int?
                textColor = `in`.readSerializable() as Int?
                textAppearanceResId = `in`.readSerializable() as Int?
                shapeAppearanceResId = `in`.readSerializable() as Int?
                shapeAppearanceOverlayResId = `in`.readSerializable() as Int?
                withTextShapeAppearanceResId = `in`.readSerializable() as Int?
                withTextShapeAppearanceOverlayResId = `in`.readSerializable() as Int?
                alpha = `in`.readInt()
                // Text and the content descriptions are nullable strings.
                text = `in`.readString()
                number = `in`.readInt()
                maxCharacterCount = `in`.readInt()
                maxNumber = `in`.readInt()
                contentDescriptionForText = `in`.readString()
                contentDescriptionNumberless = `in`.readString()
                contentDescriptionQuantityStrings = `in`.readInt()
                gravity = `in`.readSerializable() as Int?
                horizontalPadding = `in`.readSerializable() as Int?
                verticalPadding = `in`.readSerializable() as Int?
                horizontalOffsetWithoutText = `in`.readSerializable() as Int?
                verticalOffsetWithoutText = `in`.readSerializable() as Int?
                horizontalOffsetWithText = `in`.readSerializable() as Int?
                verticalOffsetWithText = `in`.readSerializable() as Int?
                largeFontVerticalOffsetAdjustment = `in`.readSerializable() as Int?
                additionalHorizontalOffset = `in`.readSerializable() as Int?
                additionalVerticalOffset = `in`.readSerializable() as Int?
                visible = `in`.readSerializable() as Boolean?
                numberLocale = `in`.readSerializable() as Locale?
                autoAdjustToBounds = `in`.readSerializable() as Boolean?
            }
            // The first three strings are required and the last two may be null.
            12 -> PickerCountry(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!, `in`.readString(), `in`.readString())
            13 -> {
                val name = `in`.readString()!!
                // The layout is the name, then an entry count, then key and value strings
                // alternating; the count also presizes the map.
                val size = `in`.readInt()
                val inMap = LinkedHashMap<String, String>(size)
                repeat(size) {
                    val k = `in`.readString()!!
                    val v = `in`.readString()!!
                    // LinkedHashMap keeps entries in read order, and a repeated key overwrites its
                    // earlier value, so a count of 2 with keys a and a yields a one-entry map.
                    inMap[k] = v
                }
                KeyValueMap(name, inMap)
            }
            // The amenity type is stored as its enum constant name.
            14 -> ParcelableAmenity(AmenityType.valueOf(`in`.readString()!!), `in`.readString()!!)
            15 -> ParcelableCarriers(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
            // CHAR_SEQUENCE_CREATOR reads text in the form written by TextUtils.writeToParcel,
            // which keeps styled spans; both date-times must be present or the !! throws.
            16 -> ParcelableInterconnectionTransfer(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                `in`.readString()!!,
                `in`.readParcelable<ParcelableDateTime>(ParcelableInterconnectionTransfer::class.java.classLoader)!!,
                `in`.readParcelable<ParcelableDateTime>(ParcelableInterconnectionTransfer::class.java.classLoader)!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`)
            )
            // The two cities are read through ParcelableSearchParamsCity.CREATOR directly, so they
            // were written without a class name; the first and third dates are cast as non-null
            // and throw on null, while the second may be null.
            17 -> ParcelableSearchParams(
                ParcelableSearchParamsCity.CREATOR.createFromParcel(`in`),
                ParcelableSearchParamsCity.CREATOR.createFromParcel(`in`),
                `in`.readSerializable() as TravelDate,
                `in`.readSerializable() as TravelDate?,
                `in`.readSerializable() as TravelDate,
                `in`.readInt() != 0,
                `in`.readInt().let { count ->
                    ArrayList<ParcelableSelectedProductType>(count).also { list ->
                        var i = 0
                        // The loop stops only when the value returned by a_2.g equals count, so a
                        // count of 0 reads no elements.
                        while (i != count) i = a_2.g(parcelableCreator<ParcelableSelectedProductType>(), `in`, list, i, 1)
                    }
                }
            )
            // The city id is a long and comes before both strings.
            18 -> ParcelableSearchParamsCity(`in`.readLong(), `in`.readString()!!, `in`.readString()!!)
            // Order mirrors the write: id, nested trip details, capacity level by enum name, a
            // string, texts, the price as a Serializable BigDecimal, a boolean int, more texts,
            // two counted lists and last the kind by enum name.
            19 -> SearchResultItem(
                `in`.readString()!!, TripDetails.CREATOR.createFromParcel(`in`),
                CapacityLevel.valueOf(`in`.readString()!!), `in`.readString()!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                `in`.readSerializable() as BigDecimal,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                `in`.readInt() != 0,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                `in`.readInt().let { count ->
                    ArrayList<BrandInfo>(count).apply {
                        // Each brand info is one string holding its enum constant name.
                        repeat(count) { add(BrandInfo.valueOf(`in`.readString()!!)) }
                    }
                },
                `in`.readInt().let { count ->
                    ArrayList<Parcelable>(count).apply {
                        // The brands are written with writeParcelable, each with its class name.
                        repeat(count) { add(`in`.readParcelable<Parcelable>(SearchResultItem::class.java.classLoader)!!) }
                    }
                },
                KindEnum.valueOf(`in`.readString()!!)
            )
            // The coordinates must be present; only the last string may be null.
            20 -> SearchTripStation(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!,
                `in`.readParcelable<ParcelableCoordinates>(SearchTripStation::class.java.classLoader)!!, `in`.readString())
            // Only the fourth string is required; the first three may be null.
            21 -> Segment(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString()!!)
            22 -> SegmentCarriers(`in`.readString()!!, `in`.readString()!!,
                `in`.readInt().let { count ->
                    ArrayList<ParcelableCarriers>(count).also { list ->
                        var i = 0
                        // Same count-driven loop as the product types: it ends when the returned
                        // value equals count.
                        while (i != count) i = a_2.g(ParcelableCarriers.CREATOR, `in`, list, i, 1)
                    }
                })
            23 -> SegmentDetails(
                `in`.readInt().let { count ->
                    ArrayList<ArrayList<Segment>>(count).apply {
                        // Segments form a list of lists: an outer count, then each inner list's
                        // own count followed by its segments, so ints 2, 1, one segment, 0 give a
                        // first list of one segment and an empty second list.
                        repeat(count) {
                            val innerCount = `in`.readInt()
                            val segments = ArrayList<Segment>(innerCount)
                            var i = 0
                            while (i != innerCount) i = a_2.g(parcelableCreator<Segment>(), `in`, segments, i, 1)
                            add(segments)
                        }
                    }
                },
                `in`.readInt().let { count ->
                    ArrayList<SegmentCarriers>(count).also { list ->
                        var i = 0
                        while (i != count) i = a_2.g(parcelableCreator<SegmentCarriers>(), `in`, list, i, 1)
                    }
                }
            )
            // Both stations are read through their CREATOR without class names, while the
            // date-times use readParcelable and so carry one.
            24 -> TripDetails(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                `in`.readParcelable<ParcelableDateTime>(TripDetails::class.java.classLoader)!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                `in`.readParcelable<ParcelableDateTime>(TripDetails::class.java.classLoader)!!,
                parcelableCreator<SearchTripStation>().createFromParcel(`in`),
                parcelableCreator<SearchTripStation>().createFromParcel(`in`),
                `in`.readInt() != 0,
                `in`.readInt().let { count ->
                    ArrayList<ParcelableInterconnectionTransfer>(count).also { list ->
                        var i = 0
                        while (i != count) i = a_2.g(ParcelableInterconnectionTransfer.CREATOR, `in`, list, i, 1)
                    }
                },
                `in`.readInt().let { count ->
                    ArrayList<Parcelable>(count).apply {
                        // Each element goes through readParcelable, so each carries its own class
                        // name and can be any Parcelable class the loader resolves.
                        repeat(count) { add(`in`.readParcelable<Parcelable>(TripDetails::class.java.classLoader)!!) }
                    }
                },
                `in`.readInt().let { count ->
                    ArrayList<Boolean>(count).apply {
                        // One int per boolean, nonzero meaning true.
                        repeat(count) { add(`in`.readInt() != 0) }
                    }
                },
                `in`.readInt().let { count ->
                    ArrayList<ArrayList<ParcelableAmenity>>(count).apply {
                        repeat(count) {
                            val innerCount = `in`.readInt()
                            val amenities = ArrayList<ParcelableAmenity>(innerCount)
                            var i = 0
                            // Amenities nest like the segment lists, with one count before each
                            // inner list.
                            while (i != innerCount) i = a_2.g(ParcelableAmenity.CREATOR, `in`, amenities, i, 1)
                            add(amenities)
                        }
                    }
                },
                `in`.readInt().let { count ->
                    ArrayList<ArrayList<String>>(count).apply {
                        // Each inner list is written with writeStringList, so none is null.
                        repeat(count) { add(`in`.createStringArrayList()!!) }
                    }
                },
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`)
            )
            25 -> {
                // The flag precedes the trip uid in the parcel, so it is read into a local first;
                // named arguments are evaluated in call-site order, so reading it inline after
                // tripUid would swap the two reads.
                val flag = `in`.readInt() != 0
                TripDetailsCartAction(tripUid = `in`.readString()!!, isAdd = flag)
            }
            // Every field may be null: a locale as Serializable, then three optional Parcelables
            // with a string between the first two.
            26 -> LocalizedPayload(
                `in`.readSerializable() as Locale?,
                `in`.readParcelable<UrlPair?>(LocalizedPayload::class.java.classLoader),
                `in`.readString(),
                `in`.readParcelable<ParcelableTag?>(LocalizedPayload::class.java.classLoader),
                `in`.readParcelable<Amount?>(LocalizedPayload::class.java.classLoader)
            )
            // CounterState is built with its no-argument constructor and then gets its count, the
            // only value read here.
            27 -> CounterState().apply {
                this.count = `in`.readInt()
            }
            // The constructor is handed the parcel first; the byte read after it holds the flag,
            // nonzero meaning true.
            28 -> FlagState(`in`).apply {
                this.flag = `in`.readByte().toInt() != 0
            }
            else -> GenericParcelItem(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
        }
    }

    /**
     * Must map each code to the same class createFromParcel uses, so arrays of parcelled objects
     * get the matching element type; every slot starts null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0  -> arrayOfNulls<SepaPaymentMethod>(size)
            1  -> arrayOfNulls<SevenElevenPaymentMethod>(size)
            2  -> arrayOfNulls<TwintPaymentMethod>(size)
            3  -> arrayOfNulls<UPIPaymentMethod>(size)
            4  -> arrayOfNulls<QuestionPointAnswer>(size)
            5  -> arrayOfNulls<SurveyQuestionSurveyPoint>(size)
            6  -> arrayOfNulls<TextValue>(size)
            7  -> arrayOfNulls<UrlPair>(size)
            8  -> arrayOfNulls<AddressItem>(size)
            9  -> arrayOfNulls<EmptyResponse>(size)
            10 -> arrayOfNulls<ErrorResponseBody>(size)
            11 -> arrayOfNulls<ViewStyleState>(size)
            12 -> arrayOfNulls<PickerCountry>(size)
            13 -> arrayOfNulls<KeyValueMap>(size)
            14 -> arrayOfNulls<ParcelableAmenity>(size)
            15 -> arrayOfNulls<ParcelableCarriers>(size)
            16 -> arrayOfNulls<ParcelableInterconnectionTransfer>(size)
            17 -> arrayOfNulls<ParcelableSearchParams>(size)
            18 -> arrayOfNulls<ParcelableSearchParamsCity>(size)
            19 -> arrayOfNulls<SearchResultItem>(size)
            20 -> arrayOfNulls<SearchTripStation>(size)
            21 -> arrayOfNulls<Segment>(size)
            22 -> arrayOfNulls<SegmentCarriers>(size)
            23 -> arrayOfNulls<SegmentDetails>(size)
            24 -> arrayOfNulls<TripDetails>(size)
            25 -> arrayOfNulls<TripDetailsCartAction>(size)
            26 -> arrayOfNulls<LocalizedPayload>(size)
            27 -> arrayOfNulls<CounterState>(size)
            28 -> arrayOfNulls<FlagState>(size)
            else -> arrayOfNulls<GenericParcelItem>(size)
        }
    }
}
