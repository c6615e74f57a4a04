package app.ui.binding3;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of a search field whose text is bound both ways to its model's query: what is typed
 * goes back into {@link Model#query} (app.layout3.Dispatcher kind 15 is its text listener).
 */
public abstract class SearchInputBinding extends ViewDataBinding {
    public final EditText editText;

    /** Null until the screen sets it; typed text is then not kept. */
    public Model viewModel;

    protected SearchInputBinding(Object bindingComponent, View root, int localFieldCount, EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    /** What the search field is bound to: the query as typed. */
    public static class Model {
        public final ObservableField<String> query = new ObservableField<>();
    }
}
