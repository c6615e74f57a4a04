package picker

/** The country picker's country is the parcelable one; callers name it PickerCountry. */
typealias PickerCountry = ParcelablePickerCountry
