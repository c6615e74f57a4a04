/*
 * A Function1 that writes the received String into an EditTextPreference as its text and returns
 * Unit. $r8$classId is fixed at construction, and both of its branches do the same thing.
 */
package debugsettings;

import androidx.preference.EditTextPreference;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PreferenceTextListener implements Function1 {
    public final int $r8$classId;
    public final EditTextPreference preference;

    public PreferenceTextListener(EditTextPreference editTextPreference, int i) {
        this.$r8$classId = i;
        this.preference = editTextPreference;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        // A non-String argument throws ClassCastException, while null passes the cast and goes on
        // to setText.
        String str = (String) obj;
        switch (i) {
            case 0:
                this.preference.setText(str);
                return Unit.INSTANCE;
            default:
                this.preference.setText(str);
                return Unit.INSTANCE;
        }
    }
}
