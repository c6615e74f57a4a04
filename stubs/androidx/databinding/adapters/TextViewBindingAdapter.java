// Stands in for the androidx.databinding runtime (databinding-adapters), which is not served on Maven Central.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** The android:text binding adapter. */
public class TextViewBindingAdapter {
    /** Sets the text unless it is already shown, so that the cursor and an input method keep their place. */
    /** The view's text as a String, as the two-way text binding reads it back. */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
