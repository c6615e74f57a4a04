/*
 * Three report categories, DEFAULT, CRASH and TELEMETRY, passed to the event filters and
 * predicates.
 */
package app.report;

public enum ReportKind {
    DEFAULT,
    CRASH,
    TELEMETRY
}
