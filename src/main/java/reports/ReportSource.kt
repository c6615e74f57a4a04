package reports

/** What a report is collected from. */
interface ReportSource
