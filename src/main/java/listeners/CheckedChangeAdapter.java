package listeners;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

/**
 * The radio group listener a binding sets for a two-way checked id: each change of the checked button
 * is passed to the binding's listener, which writes the new id back to the model.
 */
public final class CheckedChangeAdapter implements RadioGroup.OnCheckedChangeListener {
    private final InverseBindingListener listener;

    public CheckedChangeAdapter(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        listener.onChange();
    }
}
