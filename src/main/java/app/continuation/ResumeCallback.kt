package app.continuation

/** Resumes a continuation that waits for this callback. */
interface ResumeCallback {
    fun resumeContinuation()
}
