package app.audience

/**
 * One rule of a survey's audience; the survey is shown only to users it matches.
 */
internal interface AudienceCondition {
    fun matches(): Boolean
}
