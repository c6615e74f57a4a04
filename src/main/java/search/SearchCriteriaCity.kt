/*
 * The city value used by SearchCriteria; the subdivision code and the time zone offset may be
 * null.
 */
package search

public data class SearchCriteriaCity(
  public val name: String,
  public val id: Long,
  public val uid: String,
  public val slug: String,
  public val countryCode: String,
  public val subdivisionCode: String?,
  public val timeZoneOffsetInSeconds: Int?,
)
