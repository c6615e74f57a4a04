/*
 * Reads parcelable objects back from an Android Parcel and allocates typed arrays for them, with
 * one integer kind choosing among thirty target types. Kinds 0 to 6 read a header-bounded record:
 * the end position from SharedHelpers.readObjectHeader bounds a loop that reads an int field
 * header, dispatches on its id to a typed SharedHelpers reader and skips unknown ids, then calls
 * checkReadEnd and builds the object. Kinds 2 and 6 nest records by reading some fields through
 * other types' CREATOR objects. Kind 7 hands the parcel to the survey point's own constructor, and
 * kinds 8 and up read a fixed run of strings in order into payment-method constructors. The kind
 * is fixed at construction, so newArray and createFromParcel of one instance use the same
 * index-to-type mapping.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.booking3.SharedHelpers
import com.adyen.checkout.components.core.paymentmethod.ACHDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.BlikPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.CashAppPayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.ConvenienceStoresJPPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.DotpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GenericPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IdealPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MolpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingCZPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingJPPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingSKPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OpenBankingPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PayByBankPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PayEasyPaymentMethod
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint

/**
 * Parcelable creator shared by several parcelable types; [kind] selects
 * the type that is read from a parcel or allocated as an array.
 */
class MixedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

  /**
   * Each branch allocates an array of the concrete class with every slot null, using the same
   * index-to-type mapping as createFromParcel. For example, kind 3 with size 4 returns an
   * Array<InterconnectionTransfer?> of four nulls. Any kind outside 0 to 28, including negatives,
   * falls through to the PayEasy branch.
   */
  override fun newArray(size: Int): Array<out Any?> = when (kind) {
    0 -> arrayOfNulls<Amenity>(size)
    1 -> arrayOfNulls<ParcelMeasure>(size)
    2 -> arrayOfNulls<NativeRootLib>(size)
    3 -> arrayOfNulls<InterconnectionTransfer>(size)
    4 -> arrayOfNulls<BitfieldCodecs>(size)
    5 -> arrayOfNulls<BitStringCodec>(size)
    6 -> arrayOfNulls<NumberCodecs>(size)
    7 -> arrayOfNulls<SurveyNpsSurveyPoint>(size)
    8 -> arrayOfNulls<ACHDirectDebitPaymentMethod>(size)
    9 -> arrayOfNulls<BacsDirectDebitPaymentMethod>(size)
    10 -> arrayOfNulls<BlikPaymentMethod>(size)
    11 -> arrayOfNulls<CardPaymentMethod>(size)
    12 -> arrayOfNulls<CashAppPayPaymentMethod>(size)
    13 -> arrayOfNulls<ConvenienceStoresJPPaymentMethod>(size)
    14 -> arrayOfNulls<DotpayPaymentMethod>(size)
    15 -> arrayOfNulls<EPSPaymentMethod>(size)
    16 -> arrayOfNulls<EntercashPaymentMethod>(size)
    17 -> arrayOfNulls<GenericPaymentMethod>(size)
    18 -> arrayOfNulls<GiftCardPaymentMethod>(size)
    19 -> arrayOfNulls<GooglePayPaymentMethod>(size)
    20 -> arrayOfNulls<IdealPaymentMethod>(size)
    21 -> arrayOfNulls<MBWayPaymentMethod>(size)
    22 -> arrayOfNulls<MolpayPaymentMethod>(size)
    23 -> arrayOfNulls<OnlineBankingCZPaymentMethod>(size)
    24 -> arrayOfNulls<OnlineBankingJPPaymentMethod>(size)
    25 -> arrayOfNulls<OnlineBankingPLPaymentMethod>(size)
    26 -> arrayOfNulls<OnlineBankingSKPaymentMethod>(size)
    27 -> arrayOfNulls<OpenBankingPaymentMethod>(size)
    28 -> arrayOfNulls<PayByBankPaymentMethod>(size)
    else -> arrayOfNulls<PayEasyPaymentMethod>(size)
  }

  /**
   * Reads one object from the parcel's current position, which must be where the matching writer
   * began it. Kinds 0 to 6 use field headers, so fields may come in any order and unlisted fields
   * are tolerated. Kinds 8 and above read bare strings whose count and order must match what was
   * written. As in newArray, any kind outside 0 to 28 is read as PayEasyPaymentMethod.
   */
  override fun createFromParcel(input: Parcel): Any? = when (kind) {
    0 -> {
      // The returned value acts as an absolute data position: the loop below reads fields only
      // while the parcel's position is before it.
      val end = SharedHelpers.readObjectHeader(input)
      var aValue: String? = null
      var bValue: String? = null
      // This starts as an empty list, so a record without field 4 yields an Amenity with an empty
      // list rather than null.
      var cValue: ArrayList<AddOrderUseCase?>? = ArrayList()
      // Each pass consumes one field header int and then one field body through the reader chosen
      // below, which receives the full header int.
      while (input.dataPosition() < end) {
        val field = input.readInt()
        // Int.toChar keeps only the low 16 bits, so only those bits pick the branch: a header
        // whose low 16 bits are 3 goes to branch 3 whatever its upper bits hold. A repeated id
        // overwrites the earlier value, and an unlisted id, including 1, goes to skipParcelField
        // and leaves the default in place.
        when (field.toChar()) {
          2.toChar() -> aValue = SharedHelpers.readString(input, field)
          3.toChar() -> bValue = SharedHelpers.readString(input, field)
          4.toChar() -> cValue = SharedHelpers.readTypedList(input, field, AddOrderUseCase.CREATOR)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      // Called with the same end once the loop exits, so the object below is built only if this
      // call returns normally.
      SharedHelpers.checkReadEnd(input, end)
      // Arguments are passed positionally in field order 2, 3, 4.
      Amenity(aValue, bValue, cValue)
    }
    1 -> {
      val end = SharedHelpers.readObjectHeader(input)
      var aValue = 0
      var bValue: String? = null
      var cValue = 0.0
      var dValue: String? = null
      var eValue: Long = 0
      // The other numeric fields default to 0, but the index defaults to -1 when field 7 is
      // absent, so a record carrying only fields 2 to 6 produces index -1.
      var fValue = -1
      while (input.dataPosition() < end) {
        val field = input.readInt()
        when (field.toChar()) {
          2.toChar() -> aValue = SharedHelpers.readInt(input, field)
          3.toChar() -> bValue = SharedHelpers.readString(input, field)
          4.toChar() -> cValue = SharedHelpers.readDouble(input, field)
          5.toChar() -> dValue = SharedHelpers.readString(input, field)
          6.toChar() -> eValue = SharedHelpers.readLong(input, field)
          7.toChar() -> fValue = SharedHelpers.readInt(input, field)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      SharedHelpers.checkReadEnd(input, end)
      // The object is built with its no-argument constructor and filled through properties after
      // all fields are read. Every property is assigned, so an absent field receives the local
      // default above rather than keeping whatever the class itself set.
      val value = ParcelMeasure()
      value.type = aValue
      value.label = bValue
      value.amount = cValue
      value.detail = dValue
      value.timestamp = eValue
      value.index = fValue
      value
    }
    2 -> {
      val end = SharedHelpers.readObjectHeader(input)
      var aValue: String? = null
      var bValue: ParcelMeasure? = null
      var cValue: BitfieldCodecs? = null
      while (input.dataPosition() < end) {
        val field = input.readInt()
        when (field.toChar()) {
          2.toChar() -> aValue = SharedHelpers.readString(input, field)
          // The nested record is read through ParcelMeasure.CREATOR, the same type that kind 1
          // builds.
          3.toChar() -> bValue = SharedHelpers.readParcelable(input, field, ParcelMeasure.CREATOR)
          // Field id 5 maps to the interval. Id 4 is not listed, so a field 4 is skipped, and the
          // interval stays null unless field 5 is present.
          5.toChar() -> cValue = SharedHelpers.readParcelable(input, field, BitfieldCodecs.CREATOR)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      SharedHelpers.checkReadEnd(input, end)
      val value = NativeRootLib()
      value.name = aValue
      value.measure = bValue
      value.interval = cValue
      value
    }
    3 -> {
      val end = SharedHelpers.readObjectHeader(input)
      var aValue: String? = null
      var bValue: String? = null
      while (input.dataPosition() < end) {
        val field = input.readInt()
        when (field.toChar()) {
          2.toChar() -> aValue = SharedHelpers.readString(input, field)
          3.toChar() -> bValue = SharedHelpers.readString(input, field)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      SharedHelpers.checkReadEnd(input, end)
      val value = InterconnectionTransfer()
      value.title = aValue
      value.text = bValue
      value
    }
    4 -> {
      val end = SharedHelpers.readObjectHeader(input)
      // Both longs default to 0, so a record with neither field yields start 0 and end 0.
      var aValue: Long = 0
      var bValue: Long = 0
      while (input.dataPosition() < end) {
        val field = input.readInt()
        when (field.toChar()) {
          2.toChar() -> aValue = SharedHelpers.readLong(input, field)
          3.toChar() -> bValue = SharedHelpers.readLong(input, field)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      SharedHelpers.checkReadEnd(input, end)
      val value = BitfieldCodecs()
      value.start = aValue
      value.end = bValue
      value
    }
    // Kinds 3 and 5 share one layout, two strings at ids 2 and 3, but fill different classes, so
    // only the kind decides which type comes back.
    5 -> {
      val end = SharedHelpers.readObjectHeader(input)
      var aValue: String? = null
      var bValue: String? = null
      while (input.dataPosition() < end) {
        val field = input.readInt()
        when (field.toChar()) {
          2.toChar() -> aValue = SharedHelpers.readString(input, field)
          3.toChar() -> bValue = SharedHelpers.readString(input, field)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      SharedHelpers.checkReadEnd(input, end)
      val value = BitStringCodec()
      value.label = aValue
      value.content = bValue
      value
    }
    6 -> {
      val end = SharedHelpers.readObjectHeader(input)
      var primaryValue: String? = null
      var secondaryValue: String? = null
      // The three nested fields are read through two CREATORs: id 4 uses BitfieldCodecs, while ids
      // 5 and 6 both use BitStringCodec and land in second and third respectively.
      var firstValue: BitfieldCodecs? = null
      var secondValue: BitStringCodec? = null
      var thirdValue: BitStringCodec? = null
      while (input.dataPosition() < end) {
        val field = input.readInt()
        when (field.toChar()) {
          2.toChar() -> primaryValue = SharedHelpers.readString(input, field)
          3.toChar() -> secondaryValue = SharedHelpers.readString(input, field)
          4.toChar() -> firstValue = SharedHelpers.readParcelable(input, field, BitfieldCodecs.CREATOR)
          5.toChar() -> secondValue = SharedHelpers.readParcelable(input, field, BitStringCodec.CREATOR)
          6.toChar() -> thirdValue = SharedHelpers.readParcelable(input, field, BitStringCodec.CREATOR)
          else -> SharedHelpers.skipParcelField(input, field)
        }
      }
      SharedHelpers.checkReadEnd(input, end)
      val value = NumberCodecs()
      value.primary = primaryValue
      value.secondary = secondaryValue
      value.first = firstValue
      value.second = secondValue
      value.third = thirdValue
      value
    }
    // The survey point reads its own fields from the parcel. No header or end check is done here,
    // so its constructor alone decides how much is consumed.
    7 -> SurveyNpsSurveyPoint(input)
    // Kinds 8 to 28 and the fallback have no field headers: each readString call takes the next
    // string in the parcel. Kotlin evaluates arguments left to right, so the first string read
    // becomes the first constructor argument. Six strings are read here, and reading more or fewer
    // than were written shifts every later read.
    8 -> ACHDirectDebitPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    9 -> BacsDirectDebitPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    10 -> BlikPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    // This is the longest run, thirteen strings mapped purely by position. Inserting or reordering
    // a write on the sending side changes which constructor parameter each value lands in.
    11 -> CardPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    12 -> CashAppPayPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    13 -> ConvenienceStoresJPPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    // Kinds 14 to 17 each read exactly three strings.
    14 -> DotpayPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    15 -> EPSPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    16 -> EntercashPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    17 -> GenericPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    18 -> GiftCardPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    19 -> GooglePayPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    // Kinds 20 to 23 read three strings each, kind 24 reads six, and kinds 25 to 28 read three
    // again.
    20 -> IdealPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    21 -> MBWayPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    22 -> MolpayPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    23 -> OnlineBankingCZPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    24 -> OnlineBankingJPPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
    25 -> OnlineBankingPLPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    26 -> OnlineBankingSKPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    27 -> OpenBankingPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    // Kind 28 is the last explicit case. The else branch after it reads six strings into
    // PayEasyPaymentMethod for every other kind, so a kind that matches no listed case is not
    // rejected here but read as PayEasy.
    28 -> PayByBankPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
    )
    else -> PayEasyPaymentMethod(
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
      input.readString(),
    )
  }
}
