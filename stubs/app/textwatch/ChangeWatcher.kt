// Stand-in for the emoji2 views helper's text watcher (package-private in androidx.emoji2
// .viewsintegration), under the name the sources give it (app.textwatch): text typed into the
// EditText gets its emoji replaced by EmojiCompat once EmojiCompat has loaded.
package app.textwatch

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

class ChangeWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only added text is processed, and only while EmojiCompat is configured and loaded.
        if (editText.isInEditMode || before > count || s !is Spannable) return
        if (!EmojiCompat.isConfigured() || EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) return
        val selectionStart = Selection.getSelectionStart(s)
        val selectionEnd = Selection.getSelectionEnd(s)
        EmojiCompat.get().process(s, start, start + count)
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(s, selectionStart, selectionEnd)
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
