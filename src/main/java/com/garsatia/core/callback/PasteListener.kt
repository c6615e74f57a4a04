/*
 * Flags text edits that look like pastes by comparing the text before and after each change.
 * beforeTextChanged stores the old text and onTextChanged compares it with the new text, so the
 * two must run in that order. Each detected paste is sent to the shared SDK instance with the page
 * title and the full new text, and then reported to the optional OnPaste listener.
 */
package com.garsatia.core.callback

import Jv.LogHolder
import android.text.Editable
import android.text.TextWatcher
import com.garsatia.core.GarsatiaSDK

class PasteListener(
    val pageTitle: String? = null,
    private val pasteEvent: OnPaste? = null
) : TextWatcher {

    /**
     * Set in beforeTextChanged; reading it before that throws, because it is lateinit.
     */
    private lateinit var previous: CharSequence
    private var pasteDetected = false

    /**
     * Compares [first] with [second] character by character. More than one
     * mismatch that is not a plain contiguous insertion counts as a paste.
     */
    private fun isPasteEdit(first: CharSequence, second: CharSequence): Boolean {
        // Matches the chars of first against second greedily, in order, and counts each char of
        // first that fails to match at secondIndex as a mismatch. For example, first "abXYc" and
        // second "abc" give 2 mismatches, from X and Y.
        var matchingChars = 0
        var secondIndex = 0
        var nmismatches = 0
        var c: Char
        for (firstIndex in 0 until first.length) {
            c = first[firstIndex]
            if ((secondIndex < second.length) && c == second[secondIndex]) {
                matchingChars++
                secondIndex++
            } else {
                nmismatches++
            }
        }

        val pfxlen = matchingChars

        val sidx = first.length - pfxlen + 1
        // This test applies only when all of second was matched. For first "abcXY" and second
        // "abc", sidx is 3, the "abc" prefixes agree and both tails are empty, so the method
        // returns false.
        if (first.length - second.length == nmismatches && sidx <= second.length) {
            if (first.subSequence(0, sidx) == second.subSequence(0, sidx)
                && first.subSequence(sidx + nmismatches, first.length) == second.subSequence(sidx, second.length)
            ) {
                return false
            }
        }

        return nmismatches > 1
    }

    // Decides from the text before and after the change whether it looks like a paste
    private fun isPasteInsertion(previous: CharSequence, next: CharSequence): Boolean {
        val lengthDelta = next.length - previous.length
        // Growth of two or more characters returns true with no comparison, while growth of 0 or 1
        // is passed to isPasteEdit with the longer text first.
        when {
            lengthDelta >= 0 -> {
                if (lengthDelta < 2) {
                    return isPasteEdit(next, previous)
                }
            }
            // When text shrinks, trimming from either end is never treated as a paste.
            previous.startsWith(next) -> return false
            previous.endsWith(next) -> return false
            !isPasteEdit(previous, next) -> return false
        }
        return true
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previous = s.subSequence(0, s.length)
        val logger = LogHolder.logger
        logger.tag(TAG)
        logger.log("Before Text Changed: $s\ncursor: $start before: $count after: $after")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val logger = LogHolder.logger
        logger.tag(TAG)
        logger.log("After Text Changed: $s\ncursor: $start before: $before after: $count")
        pasteDetected = isPasteInsertion(previous, s)
        if (pasteDetected) {
            GarsatiaSDK.getSharedInstance(object : GarsatiaSuccessCallback<GarsatiaSDK>() {
                override fun success(result: GarsatiaSDK?) {
                    result?.trackPaste(pageTitle, s.toString())
                }
            })
            // Called on every detected paste, whether or not the tracking call succeeds.
            pasteEvent?.pasted()
        }
    }

    override fun afterTextChanged(s: Editable) {}

    interface OnPaste {
        fun pasted()
    }

    companion object {

        private val TAG = PasteListener::class.java.canonicalName ?: "PasteListener"

    }
}
