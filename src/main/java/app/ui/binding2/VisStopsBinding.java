/*
 * Binding for the intermediate-stop layout, holding an image and a text view through its base
 * class. It binds no variables: executeBindings only clears the pending flag and setVariable
 * stores nothing. A static factory inflates the layout through DataBindingUtil.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.resources3.IdResources;

public final class VisStopsBinding extends ImageTextBindingBase {
	
	public static final SparseIntArray sIdToIndex =
			new SparseIntArray();
	public long mDirtyFlags;
	static {
		// The title and arrow view ids take slots 1 and 2.
		sIdToIndex.put(IdResources.vis_stops_title, 1);
        sIdToIndex.put(IdResources.vis_stops_arrow, 2);
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object mChangedObject) {
		return false;
	}
	@Override public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
    public VisStopsBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, TextView textView) {
        // The constructor does not invalidate, so nothing is pending until invalidateAll.
        super(bindingComponent, root, imageView, textView);
    }
	@Override public final boolean setVariable(Object value) {
		boolean variableSet = true;
        return variableSet;
    }

    public static VisStopsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil creates whichever binding is generated for this layout and returns it
        // typed to the caller's expected class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.resources3.LayoutResources.view_intermediate_stop, root, attachToRoot);
    }
}
