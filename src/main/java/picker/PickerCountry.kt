package picker

/** A country in the country picker; the parcelable form is the one the screens pass around. */
typealias PickerCountry = ParcelablePickerCountry
