// Stands in for Crashlytics' middle-out stack trace trimming, which no registry serves, under the name
// the sources give it (trimming.FrameLimitTrimmer, the fallback of app.core.misc.TaggedHolder's trimmer).
package trimming

import stacktrace.StackTraceTrimmer

/** Keeps at most [maxFrames] frames: the first and the last half, dropping the middle. */
class FrameLimitTrimmer(@JvmField val kind: Int, @JvmField val maxFrames: Int = 1024) : StackTraceTrimmer {
    override fun resolveFile(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxFrames) return elements
        val head = maxFrames / 2
        val tail = maxFrames - head
        return elements.copyOfRange(0, head) + elements.copyOfRange(elements.size - tail, elements.size)
    }
}
