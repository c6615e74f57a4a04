package app.config4;

/** BusOperator.Companion; none of BusOperator's callers calls a member of it. */
public final class BusOperatorCompanion {
}
