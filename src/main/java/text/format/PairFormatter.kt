package text.format

import consent.BasicConsentTemplate

/**
 * Formats a template as its templateId, then "@", then its version, for example "x@2".
 */
class PairFormatter : Function1<BasicConsentTemplate, String> {
    override fun invoke(template: BasicConsentTemplate): String = template.templateId + "@" + template.version

    companion object {
        /**
         * Shared instance; the class holds no state, so one instance can serve all callers.
         */
        val DEFAULT = PairFormatter()
    }
}
