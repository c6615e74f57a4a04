/*
 * Event carrying an interview URL, delivered as a TripEvent.
 */
package home

data class OpenInterviewParticipate(
    val interviewUrl: String
) : TripEvent()
