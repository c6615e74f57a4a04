package reporting

/** Told that a background operation succeeded with [result], or that it was let go of unfinished. */
interface ReportSink : com.google.android.gms.tasks.OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?)

    fun release()
}
