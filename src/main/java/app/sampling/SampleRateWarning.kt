package app.sampling

// Type 0 yields the value itself, 1 the below-range warning, anything else the above-range warning.
internal class SampleRateWarning(private val warningType: Int, private val sampleRateValue: Float) :
    () -> Any {
    /**
     * Type 0 returns the raw Float while other types return a String, so callers must handle both
     * result types.
     */
    override fun invoke(): Any {
        return when (warningType) {
            0 ->
                sampleRateValue
            1 ->
                "Sample rate value provided $sampleRateValue is below 0, setting it to 0."
            else ->
                "Sample rate value provided $sampleRateValue is above 100, setting it to 100."
        }
    }
}
