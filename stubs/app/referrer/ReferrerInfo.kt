// Stand-in for the Snowplow tracker's install-referrer details (the entity it attaches to the install
// event), which no registry serves, under the name the sources give it (app.referrer.ReferrerInfo).
package app.referrer

data class ReferrerInfo(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val googlePlayInstantParam: Boolean
)
