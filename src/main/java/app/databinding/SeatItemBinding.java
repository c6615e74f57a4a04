package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.delegate.TripUtils;
import image.ImageBindingAdapter;
import app.listeners.TextWatcherAdapter;
import app.resource.ids.StringResources;
import app.ui.widgets2.ContentDescriptionUpdater;
import app.vehicle.VehicleSeatLegendUiModel;

/**
 * Binds one seat legend row. It has no observable fields, so onFieldChange never marks anything. Only setVariable and
 * invalidateAll() set bits: 0x1 for a new model and 0x2 for the full pass.
 */
public final class SeatItemBinding extends androidx.databinding.ViewDataBinding {
	public final TextView legendSubtext;
	public final TextView legendText;
	public final ImageView legendIcon;
	public VehicleSeatLegendUiModel seatModel;
	public long dirtyFlags;

	public SeatItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final ImageView seatIconImage, final TextView primaryText, final TextView secondaryText) {
		super(0, view, bindingComponent);
		this.legendIcon = seatIconImage;
		this.legendText = primaryText;
		this.legendSubtext = secondaryText;
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final int localFieldId2, final Object object) {
		return false;
	}

	@Override
	public final void executeBindings() {
		final long localDirtyFlags;
		final String contentDescription;
		synchronized(this) {
			localDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final VehicleSeatLegendUiModel seatLegendUiModel = this.seatModel;
		final long n;
		String price = null;
		String imageUrl = null;
		String numbering = null;
		// Either bit refreshes the icon and both texts. With no model, all three are written with
		// null.
		if((n = (localDirtyFlags & 0x3L)) != 0L && seatLegendUiModel != null) {
			imageUrl = seatLegendUiModel.getImageUrl();
			numbering = seatLegendUiModel.getTitle();
			price = seatLegendUiModel.getPrice();
		}
		if(n != 0L) {
			ImageBindingAdapter.loadImage(this.legendIcon, imageUrl, null);
			TripUtils.setTextIfChanged(this.legendText, price);
			TripUtils.setTextIfChanged(this.legendSubtext, numbering);
		}
		// Runs only on the invalidateAll() bit and after the texts above are set, so the accessibility
		// description is built from the numbering just written. Later text changes reach it
		// through the watcher.
		if((localDirtyFlags & 0x2L) != 0L) {
			final TextView seatTypeText = this.legendSubtext;
			contentDescription = seatTypeText.getResources().getString(StringResources.accessibility_seat);
			final ContentDescriptionUpdater contentDescriptionUpdater = new ContentDescriptionUpdater(seatTypeText, contentDescription, 1);
			final CharSequence text = seatTypeText.getText();
			// The description is applied now only when text exists and the text is not blank;
			// otherwise it waits for a text change.
			if(text != null && !kotlin.text.StringsKt.isBlank(text)) {
				contentDescriptionUpdater.invoke(seatTypeText.getEditableText());
			}
			seatTypeText.addTextChangedListener(new TextWatcherAdapter(7, contentDescriptionUpdater));
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2;
		}
		this.requestRebind();
	}

	@Override
	public final boolean setVariable(final Object variable) {
		this.seatModel = (VehicleSeatLegendUiModel)variable;
		synchronized(this) {
			dirtyFlags |= 0x1;
		}
		this.notifyPropertyChanged(2);
		this.requestRebind();
		return true;
	}
}
