/*
 * Predicate contract that accepts or rejects a BatchEvent for a given ReportKind.
 */
package app.report;

import batches.BatchEvent;

public interface EventPredicate {

    boolean accept(BatchEvent event, ReportKind reportKind);
}
