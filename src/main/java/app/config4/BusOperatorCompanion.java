package app.config4;

/**
 * BusOperator's companion object, as Kotlin compiles it for an enum class; no caller asks it for
 * anything yet.
 */
public final class BusOperatorCompanion {
}
