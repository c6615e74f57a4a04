package passengerdomain

/** One of a passenger's properties (a restriction or an extra): its id as key and its label as value. */
data class PassengerProperty(val key: String, val value: String)
