package reporting

import reports.ReportSource

/** Hands what [source] collected to [reportTarget]. */
interface Reporter {
    fun report(source: ReportSource?, reportTarget: ReportTarget)
}
