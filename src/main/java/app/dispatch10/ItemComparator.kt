/*
 * Orders values of many unrelated types through one Comparator, with kind choosing the rule. Each
 * branch casts both arguments to the type that its kind expects and compares one field. Any kind
 * above 16, and any negative kind, falls through to the text-logic branch. An argument of the
 * wrong type makes the cast throw ClassCastException, so a caller must pair each kind with a list
 * of the matching type. Most branches sort ascending, but kinds 6 and 7 pass b's value before a's
 * so that matching elements come first.
 */
package app.dispatch10

import app.cart3.CartItem
import com.adyen.checkout.card.internal.data.model.b_2
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBufferEntry

import de.braberio.network.entity.ride.RemoteStop

import java.util.Comparator

import consent.model.LanguageOption

import listing.SortableItem

import places.GeoSearchCity

// The kind selects which of the orderings below this comparator applies.
class ItemComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                a as IntArray
                b as IntArray
                // Ascending by the first element only, and the rest of each array is ignored. For
                // example, {3, 9} and {3, 1} give 3 - 3 = 0 and tie.
                return a[0] - b[0]
            }
            1 -> {
                a as LanguageOption
                b as LanguageOption
                // compareValues ranks null below any non-null value, so an option with a null
                // label sorts first.
                return compareValues(a.label, b.label)
            }
            2 -> {
                a as CartItem
                b as CartItem
                // Compares departure instants in whole seconds, so two departures within the same
                // second tie.
                return compareValues(a.departure.epochSecond, b.departure.epochSecond)
            }
            3 -> {
                a as ConsentsBufferEntry
                b as ConsentsBufferEntry
                return compareValues(a.a, b.a)
            }
            4 -> {
                a as SortableItem
                b as SortableItem
                return compareValues(a.sortKey, b.sortKey)
            }
            5 -> {
                a as GeoSearchCity
                b as GeoSearchCity
                return compareValues(a.distanceInMeters, b.distanceInMeters)
            }
            6 -> {
                b as b_2
                a as b_2
                // The arguments are reversed. When a matches and b does not, this is
                // compareValues(false, true) = -1, so elements whose a equals E4.d_2(E4.f_2.VISA)
                // sort ahead of the rest. Two matching elements tie, and so do two non-matching
                // ones.
                return compareValues(b.a == E4.d_2(E4.f_2.VISA), a.a == E4.d_2(E4.f_2.VISA))
            }
            7 -> {
                b as b_2
                // With ignoreCase false the check is case-sensitive, so an uppercase PLCC does not
                // count.
                val br = b.a.a.contains("plcc", false) || b.a.a.contains("cbcc", false)
                a as b_2
                // b's flag again comes first, so an element containing plcc or cbcc sorts ahead of
                // one without. Elements that agree on the flag return 0.
                return compareValues(br, a.a.a.contains("plcc", false) || a.a.a.contains("cbcc", false))
            }
            8 -> {
                a as RemoteStop
                b as RemoteStop
                return compareValues(a.sequence, b.sequence)
            }
            9 -> {
                // Uses a's natural ordering. An a that is not Comparable, or a null a, makes the
                // cast throw.
                return (a as Comparable<Any?>).compareTo(b)
            }
            10 -> {
                a as Long
                b as Long
                // Both casts are to non-null Long, so a null element throws instead of being
                // ordered.
                return a.compareTo(b)
            }
            11 -> {
                a as SurveyPointDateLogic
                b as SurveyPointDateLogic
                // Kinds 11 to 16 and the fallback apply the same ascending rule on order to seven
                // survey logic types. They differ only in the cast, and compareValues puts a null
                // order first.
                return compareValues(a.order, b.order)
            }
            12 -> {
                a as SurveyPointFormLogic
                b as SurveyPointFormLogic
                return compareValues(a.order, b.order)
            }
            13 -> {
                a as SurveyPointMatrixLogic
                b as SurveyPointMatrixLogic
                return compareValues(a.order, b.order)
            }
            14 -> {
                a as SurveyPointMultipleLogic
                b as SurveyPointMultipleLogic
                return compareValues(a.order, b.order)
            }
            15 -> {
                a as SurveyPointRangeLogic
                b as SurveyPointRangeLogic
                return compareValues(a.order, b.order)
            }
            16 -> {
                a as SurveyPointSingleLogic
                b as SurveyPointSingleLogic
                return compareValues(a.order, b.order)
            }
            else -> {
                // Every kind not matched above lands here and must be given SurveyPointTextLogic
                // values.
                a as SurveyPointTextLogic
                b as SurveyPointTextLogic
                return compareValues(a.order, b.order)
            }
        }
    }
}
