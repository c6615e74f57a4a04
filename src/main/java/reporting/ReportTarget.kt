package reporting

/** Where a [Reporter] sends a report. */
interface ReportTarget
