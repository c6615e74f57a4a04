package app.report;

public interface EventPredicate {

    /**
     * Tests a single event against the given report kind.
     */
    boolean accept(ReportEvent event, ReportKind reportKind);
}
