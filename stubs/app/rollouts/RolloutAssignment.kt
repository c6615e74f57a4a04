// Stand-in for Firebase Remote Config's rollouts interop model (RolloutAssignment, its builder and
// RolloutsState), which no registry serves, under the names the sources give it (app.rollouts).
package app.rollouts

data class RolloutAssignment(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long
)

class RolloutAssignmentBuilder {
    var rolloutId: String? = null
    var variantId: String? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var templateVersion: Long = 0L
    /** Bit 0: the template version was set. */
    var setFlags: Int = 0

    fun build(): RolloutAssignment {
        val missing = buildList {
            if (rolloutId == null) add("rolloutId")
            if (variantId == null) add("variantId")
            if (parameterKey == null) add("parameterKey")
            if (parameterValue == null) add("parameterValue")
            if (setFlags and 1 == 0) add("templateVersion")
        }
        check(missing.isEmpty()) { "Missing required properties: " + missing.joinToString(" ") }
        return RolloutAssignment(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}

class RolloutsState(val rolloutAssignments: Set<RolloutAssignment>)
