/*
 * Filter contract that takes an EventPredicate, a data object and a ReportKind, and returns
 * whether to accept.
 */
package app.report;

public interface EventFilter {

    boolean accept(EventPredicate eventPredicate, Object data, ReportKind reportKind);
}
