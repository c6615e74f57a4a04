package countries

/** Gives a country's name, as the purchase tracking event takes it. */
class GetCountryName
