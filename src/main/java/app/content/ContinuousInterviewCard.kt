/*
 * Carries the texts, link and visibility flag for one interview card, and prints every field under
 * the class name.
 */
package app.content

data class ContinuousInterviewCard(
    val isCardVisible: Boolean,
    val title: String,
    val url: String,
    val subTitle: String,
    val description: String,
    val buttonTitle: String
) {
    override fun toString(): String =
        "ContinuousInterviewCard(isCardVisible=$isCardVisible, title=$title, url=$url, subTitle=$subTitle, description=$description, buttonTitle=$buttonTitle)"
}
