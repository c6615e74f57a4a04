// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.sorting

import consent.model.LanguageOption

/** The banner's orderings; kind 28 sorts language options by their names. */
class Comparators(@JvmField val kind: Int) : Comparator<LanguageOption> {
    override fun compare(left: LanguageOption, right: LanguageOption): Int = left.label.compareTo(right.label)
}
