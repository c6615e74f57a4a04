/*
 * Binds a luggage editing layout to a LuggageUiModel held in the base's data field. The
 * constructor maps 30 view slots and creates six click listeners; executeBindings reads 19
 * observable fields of the model into texts, content descriptions, enabled states and visibility;
 * onClick turns clicks into count changes, model updates and tracking calls. The work is driven by
 * dirtyFlags: onFieldChange sets one bit per observable slot, setVariable sets 0x80000 and
 * invalidateAll sets 0x100000. Every read and write in executeBindings is guarded by a mask of
 * these bits, so only views whose inputs changed are touched.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import callback.ClickListener;
import callback.ClickHandler;
import app.delegate.TripUtils;
import app.installment.UiHelpers;
import app.luggage.LuggageUiModel;
import app.provider.ProviderHolder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

/**
 * Implements ClickHandler, whose onClick receives a listener id; the six ClickListener objects are
 * built with this binding and the ids 1 to 6.
 */
public final class LuggageEditBinding extends TripLegDetailBaseBinding implements ClickHandler {
	/**
	 * The attach block of executeBindings decides which button gets which listener, not these
	 * names: extraDecreaseListener (id 1) lowers the hand luggage count and bulkyDecreaseListener
	 * (id 5) lowers the bulky count.
	 */
	public final ClickListener extraIncreaseListener;
	public final ClickListener bulkyDecreaseListener;
	public final ClickListener extraDecreaseListener;
	public final ClickListener infoListenerB;
	public final ClickListener bulkyIncreaseListener;
	public final ClickListener infoListenerA;
	/**
	 * Bits 0 to 18 stand for observable slots 0 to 18, 0x80000 for a new model and 0x100000 for a
	 * full pass that also attaches listeners. Every later read and write of this field in this
	 * class is inside synchronized(this). The starting -1 never reaches a pass, because the
	 * constructor ends with invalidateAll, which assigns 0x100000.
	 */
	public long dirtyFlags = -1;
	/** The views, by the names this binding gives them (the base binding holds them under its own). */
	public final LinearLayout rideSeatsSectionLayout;
	public final TextView rideDurationText;
	public final TextView additionalLuggageDimensionsText;
	public final MaterialDivider bulkyFooterSectionDivider;
	public final LinearLayout bulkyFooterSectionLayout;
	public final ImageButton bulkyDecreaseXButton;
	public final ImageButton bulkyIncreaseXButton;
	public final TextView bulkyMaxCountText;
	public final LinearLayout bulkyHeaderSectionLayout;
	public final TextView bulkyTimeText;
	public final TextView bulkyDimensionsText;
	public final LinearLayout additionalFooterSectionLayout;
	public final ImageView rideIconImage;
	public final MaterialDivider additionalFooterSectionDivider;
	public final LinearLayout additionalHeaderSectionLayout;
	public final ImageButton extraDecreaseXButton;
	public final ImageButton extraIncreaseXButton;
	public final TextView rideRouteText;
	public final MaterialCardView additionalHeaderSectionCardView;
	public final ImageView extraLuggageIconImage;
	public final ConstraintLayout footerSectionLayout;
	public final TextView extraLuggageSubtitleText;
	public final TextView extraLuggageTitleText;
	public final TextView rideArrivalText;
	public final TextView additionalTimeText;
	public final TextView additionalLuggageTimeText;
	public final TextView rideDepartureText;
	public final TextView rideInfoText;
	public final ImageView bulkyIconImage;
	/**
	 * Lists the seven views found through this id map; their slots 23 to 29 sit after the 23 slots
	 * the base binding receives, and the slot count of 30 passed to mapBindings must cover them.
	 */
	public static final SparseIntArray viewIdIndices = new SparseIntArray();

	static {
		viewIdIndices.put(R.id.itl_ride_icon, 23);
		viewIdIndices.put(R.id.itl_extra_luggage_container, 24);
		viewIdIndices.put(R.id.itl_free_luggage_icon, 25);
		viewIdIndices.put(R.id.itl_free_luggage_title, 26);
		viewIdIndices.put(R.id.itl_free_luggage_subtitle, 27);
		viewIdIndices.put(R.id.itl_additional_luggage_dimentions, 28);
		viewIdIndices.put(R.id.itl_bulky_luggage_dimensions, 29);
	}

	public LuggageEditBinding(final View view) {
		// Asks mapBindings for 30 slots with viewIdIndices as the id map; the array it returns is
		// the one the private constructor indexes by position.
		this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 30, null, viewIdIndices));
	}

	/**
	 * Slot 0 is the root layout. Every other slot is cast to a fixed view type, so a layout change
	 * must keep each index and its type in step. The base binding takes the root as its rootLayout
	 * and the ride seats section (slot 8) as its footerLayout; this binding keeps its views under
	 * its own names too.
	 */
	private LuggageEditBinding(final View view, final Object[] viewChildren) {
		// Slots 0 to 22 each go to the base once, and slots 23 to 29 are kept only by this
		// binding; a slot holding a view of another type fails here with ClassCastException.
		super(null, view, (LinearLayout) viewChildren[0], (TextView) viewChildren[12], (MaterialDivider) viewChildren[7], (LinearLayout) viewChildren[9], (ImageButton) viewChildren[11], (ImageButton) viewChildren[13], (TextView) viewChildren[10], (LinearLayout) viewChildren[15], (TextView) viewChildren[21], (LinearLayout) viewChildren[18], (ImageView) viewChildren[19], (MaterialDivider) viewChildren[14], (LinearLayout) viewChildren[16], (ImageButton) viewChildren[20], (ImageButton) viewChildren[22], (TextView) viewChildren[17], (ConstraintLayout) viewChildren[4], (TextView) viewChildren[5], (TextView) viewChildren[6], (TextView) viewChildren[3], (TextView) viewChildren[1], (TextView) viewChildren[2], (LinearLayout) viewChildren[8]);
		this.rideSeatsSectionLayout = (LinearLayout) viewChildren[8];
		this.rideDurationText = (TextView) viewChildren[12];
		this.additionalLuggageDimensionsText = (TextView) viewChildren[28];
		this.bulkyFooterSectionDivider = (MaterialDivider) viewChildren[7];
		this.bulkyFooterSectionLayout = (LinearLayout) viewChildren[9];
		this.bulkyDecreaseXButton = (ImageButton) viewChildren[11];
		this.bulkyIncreaseXButton = (ImageButton) viewChildren[13];
		this.bulkyMaxCountText = (TextView) viewChildren[10];
		this.bulkyHeaderSectionLayout = (LinearLayout) viewChildren[15];
		this.bulkyTimeText = (TextView) viewChildren[21];
		this.bulkyDimensionsText = (TextView) viewChildren[29];
		this.additionalFooterSectionLayout = (LinearLayout) viewChildren[18];
		this.rideIconImage = (ImageView) viewChildren[19];
		this.additionalFooterSectionDivider = (MaterialDivider) viewChildren[14];
		this.additionalHeaderSectionLayout = (LinearLayout) viewChildren[16];
		this.extraDecreaseXButton = (ImageButton) viewChildren[20];
		this.extraIncreaseXButton = (ImageButton) viewChildren[22];
		this.rideRouteText = (TextView) viewChildren[17];
		this.additionalHeaderSectionCardView = (MaterialCardView) viewChildren[24];
		this.extraLuggageIconImage = (ImageView) viewChildren[25];
		this.footerSectionLayout = (ConstraintLayout) viewChildren[4];
		this.extraLuggageSubtitleText = (TextView) viewChildren[27];
		this.extraLuggageTitleText = (TextView) viewChildren[26];
		this.rideArrivalText = (TextView) viewChildren[5];
		this.additionalTimeText = (TextView) viewChildren[6];
		this.additionalLuggageTimeText = (TextView) viewChildren[3];
		this.rideDepartureText = (TextView) viewChildren[1];
		this.rideInfoText = (TextView) viewChildren[2];
		this.bulkyIconImage = (ImageView) viewChildren[23];
		// Tags are cleared on every slot from 0 to 22, ending with the root at slot 0 through
		// rootLayout; the id-mapped slots 23 to 29 are left as they are.
		this.rideSeatsSectionLayout.setTag(null);
		this.rideDurationText.setTag(null);
		this.bulkyFooterSectionDivider.setTag(null);
		this.bulkyFooterSectionLayout.setTag(null);
		this.bulkyDecreaseXButton.setTag(null);
		this.bulkyIncreaseXButton.setTag(null);
		this.bulkyMaxCountText.setTag(null);
		this.bulkyHeaderSectionLayout.setTag(null);
		this.bulkyTimeText.setTag(null);
		this.additionalFooterSectionLayout.setTag(null);
		this.rideIconImage.setTag(null);
		this.additionalFooterSectionDivider.setTag(null);
		this.additionalHeaderSectionLayout.setTag(null);
		this.extraDecreaseXButton.setTag(null);
		this.extraIncreaseXButton.setTag(null);
		this.rideRouteText.setTag(null);
		this.footerSectionLayout.setTag(null);
		this.rideArrivalText.setTag(null);
		this.additionalTimeText.setTag(null);
		this.additionalLuggageTimeText.setTag(null);
		this.rideDepartureText.setTag(null);
		this.rideInfoText.setTag(null);
		this.rootLayout.setTag(null);
		// Links the root view to this binding once the view tags are cleared.
		setRootTag(view);
		// Ids 1 to 6 are the cases onClick switches on. The listeners are built before
		// invalidateAll so that they exist when its full pass attaches them.
		extraIncreaseListener = new ClickListener(2, 1, this);
		bulkyDecreaseListener = new ClickListener(5, 1, this);
		extraDecreaseListener = new ClickListener(1, 1, this);
		infoListenerB = new ClickListener(4, 1, this);
		bulkyIncreaseListener = new ClickListener(6, 1, this);
		infoListenerA = new ClickListener(3, 1, this);
		// Assigns 0x100000 over the starting -1 and asks for the first pass, which reads every
		// field and attaches the listeners.
		invalidateAll();
	}

	@Override
	public final void onClick(final View view, final int onClickListenerId) {
		switch(onClickListenerId) {
			case 0x1: {
				final LuggageUiModel viewModel = this.data;
				if(viewModel != null) {
					// Floors the count at 0: 2 becomes 1, and 0 stays 0.
					if(viewModel.handLuggageCount > 0) {
						viewModel.handLuggageCount = viewModel.handLuggageCount - 1;
					}
					viewModel.updateHandLuggage();
					// Only the decrease ids 1 and 5 send a ProviderHolder(5) through
					// analytics.track; the increase ids 2 and 6 only call trackAddToCart.
					final ProviderHolder luggageItemChangedCommandProvider = new ProviderHolder(5);
					viewModel.analytics.track(luggageItemChangedCommandProvider);
					viewModel.garsatiaGuard.trackRemoveFromCart("Edit Luggage", "luggage");
				}
				break;
			}
			case 0x2:
				final LuggageUiModel viewModelB = this.data;
				if(viewModelB != null) {
					// Caps at handLuggageMax with a strict check: count 2 with max 3 becomes 3,
					// and count 3 with max 3 stays 3.
					if(viewModelB.handLuggageCount < viewModelB.handLuggageMax) {
						viewModelB.handLuggageCount = viewModelB.handLuggageCount + 1;
					}
					viewModelB.updateHandLuggage();
					viewModelB.garsatiaGuard.trackAddToCart("Edit Luggage", "luggage");
				}
				break;
			case 0x3:
				final LuggageUiModel viewModelC = this.data;
				if(viewModelC != null) {
					// Ids 3 and 4 behave the same; a model must be set, but only the clicked view
					// is passed to the static popup call.
					LuggageUiModel.showBulkyDimensionsPopup(view);
				}
				break;
			case 0x4:
				final LuggageUiModel viewModelD = this.data;
				if(viewModelD != null) {
					LuggageUiModel.showBulkyDimensionsPopup(view);
				}
				break;
			case 0x5: {
				final LuggageUiModel viewModelE = this.data;
				if(viewModelE != null) {
					// Same floor at 0 as id 1, applied to the bulky count and followed by
					// updateBulkyLuggage.
					if(viewModelE.bulkyLuggageCount > 0) {
						viewModelE.bulkyLuggageCount = viewModelE.bulkyLuggageCount - 1;
					}
					viewModelE.updateBulkyLuggage();
					final ProviderHolder luggageItemChangedCommandProvider = new ProviderHolder(5);
					viewModelE.analytics.track(luggageItemChangedCommandProvider);
					viewModelE.garsatiaGuard.trackRemoveFromCart("Edit Luggage", "bulky luggage");
				}
				break;
			}
			case 0x6:
				final LuggageUiModel viewModelF = this.data;
				if(viewModelF != null) {
					// Same strict cap as id 2, checked against bulkyLuggageMax.
					if(viewModelF.bulkyLuggageCount < viewModelF.bulkyLuggageMax) {
						viewModelF.bulkyLuggageCount = viewModelF.bulkyLuggageCount + 1;
					}
					viewModelF.updateBulkyLuggage();
					viewModelF.garsatiaGuard.trackAddToCart("Edit Luggage", "bulky luggage");
				}
				break;
		}
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final int localFieldId2, final Object object) {
		switch (localFieldId) {
			case 0x0:
				return this.onDirtyBit0(localFieldId2);
			case 0x1:
				return this.onDirtyBit1(localFieldId2);
			case 0x2:
				return this.onDirtyBit2(localFieldId2);
			case 0x3:
				return this.onDirtyBit3(localFieldId2);
			case 0x4:
				return this.onDirtyBit4(localFieldId2);
			case 0x5:
				return this.onDirtyBit5(localFieldId2);
			case 0x6:
				return this.onDirtyBit6(localFieldId2);
			case 0x7:
				return this.onDirtyBit7(localFieldId2);
			case 0x8:
				return this.onDirtyBit8(localFieldId2);
			case 0x9:
				return this.onDirtyBit9(localFieldId2);
			case 0xa:
				return this.onDirtyBit10(localFieldId2);
			case 0xb:
				return this.onDirtyBit11(localFieldId2);
			case 0xc:
				return this.onDirtyBit12(localFieldId2);
			case 0xd:
				return this.onDirtyBit13(localFieldId2);
			case 0xe:
				return this.onDirtyBit14(localFieldId2);
			case 0xf:
				return this.onDirtyBit15(localFieldId2);
			case 0x10:
				return this.onDirtyBit16(localFieldId2);
			case 0x11:
				return this.onDirtyBit17(localFieldId2);
			// Slot 18 (handLuggageSummary) is handled inline here rather than by a helper, with
			// the same rule and bit 0x40000.
			case 0x12: {
				boolean changed = false;
				if(localFieldId2 == 0) {
					synchronized(this) {
						this.dirtyFlags |= 0x40000;
						changed = true;
					}
				}
				return changed;
			}
			default:
				return false;
		}
	}

	@Override
	public final void executeBindings() {
		final long localDirtyFlags;
		synchronized(this) {
			localDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The model is read once for the whole pass. With no model, every slot is registered
		// against null and the locals keep their defaults, so the views receive null texts and
		// descriptions and false for every enabled and visibility flag.
		final LuggageUiModel luggageUiModel = this.data;
		Spannable primaryInfoText = null;
		String additionalLuggageTimeText = null;
		String rideDepartureText = null;
		String rideArrivalText = null;
		String rideInfoText = null;
		Spannable secondaryInfoText = null;
		String bulkyMaxCountText = null;
		String headerContentDescription = null;
		String titleText = null;
		String additionalTimeText = null;
		String rootContentDescription = null;
		String bulkyContentDescription = null;
		String summaryText = null;
		boolean additionalLuggageVisible = false;
		boolean bulkyLuggageVisible = false;
		boolean extraDecreaseXButtonEnabled = false;
		boolean extraIncreaseXButtonEnabled = false;
		boolean bulkyDecreaseXButtonEnabled = false;
		boolean bulkyIncreaseXButtonEnabled = false;
		// 0x1FFFFF covers bits 0 to 20, so the reads are skipped only when no bit at all is set.
		if((localDirtyFlags & 0x1FFFFF) != 0) {
			// Each read mask is 0x180000 plus the slot's own bit: a new model or a full pass
			// rereads every field, while a change notice rereads only its own. The slot number
			// here must equal the onFieldChange case and the bit, or notices would mark the wrong
			// view.
			if((localDirtyFlags & 0x180001) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.tripInfoText;
				}
				// Moves slot 0's listener from whatever it watched before onto this field, or
				// leaves the slot unwatched when the field or model is null, so an old model's
				// fields stop setting bits.
				this.updateRegistration(0, field);
				if(field != null) {
					// The value is cast to String; a field holding another type throws
					// ClassCastException here.
					rootContentDescription = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180002) != 0) {
				androidx.databinding.ObservableField observable = null;
				if(luggageUiModel != null) {
					// departureText fills the rideInfoText view; the locals are named after the
					// views they end up in, not after the model fields.
					observable = luggageUiModel.departureText;
				}
				this.updateRegistration(1, observable);
				if(observable != null) {
					rideDepartureText = (String) observable.get();
				}
			}
			if((localDirtyFlags & 0x180004) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					// handLuggageCountText is shown in the bulkyMaxCountText view.
					field = luggageUiModel.handLuggageCountText;
				}
				this.updateRegistration(2, field);
				if(field != null) {
					additionalLuggageTimeText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180008) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.bulkyLuggageTitle;
				}
				this.updateRegistration(3, field);
				if(field != null) {
					additionalTimeText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180010) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.additionalLuggageTitle;
				}
				this.updateRegistration(4, field);
				if(field != null) {
					rideArrivalText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180020) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.additionalLuggageInfo;
				}
				this.updateRegistration(5, field);
				if(field != null) {
					rideInfoText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180040) != 0) {
				androidx.databinding.ObservableBoolean observableBoolean = null;
				if(luggageUiModel != null) {
					// canDecreaseBulkyLuggage enables extraDecreaseXButton, the button that
					// carries listener id 5 for the bulky count.
					observableBoolean = luggageUiModel.canDecreaseBulkyLuggage;
				}
				this.updateRegistration(6, observableBoolean);
				if(observableBoolean != null) {
					bulkyDecreaseXButtonEnabled = observableBoolean.get();
				}
			}
			if((localDirtyFlags & 0x180080) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.bulkyLuggageCountText;
				}
				this.updateRegistration(7, field);
				if(field != null) {
					bulkyMaxCountText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180100) != 0) {
				androidx.databinding.ObservableBoolean observableBoolean = null;
				if(luggageUiModel != null) {
					// canDecreaseHandLuggage enables bulkyDecreaseXButton, which carries listener
					// id 1 for the hand luggage count.
					observableBoolean = luggageUiModel.canDecreaseHandLuggage;
				}
				this.updateRegistration(8, observableBoolean);
				if(observableBoolean != null) {
					extraDecreaseXButtonEnabled = observableBoolean.get();
				}
			}
			if((localDirtyFlags & 0x180200) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.freeAllowanceText;
				}
				this.updateRegistration(9, field);
				if(field != null) {
					headerContentDescription = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180400) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.tripDateText;
				}
				this.updateRegistration(10, field);
				if(field != null) {
					titleText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x180800) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.bulkyLuggageInfo;
				}
				this.updateRegistration(11, field);
				if(field != null) {
					bulkyContentDescription = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x181000) != 0) {
				androidx.databinding.ObservableBoolean observableBoolean = null;
				if(luggageUiModel != null) {
					// hasAdditionalLuggage drives two views: rideSeatsSectionLayout and
					// bulkyFooterSectionDivider.
					observableBoolean = luggageUiModel.hasAdditionalLuggage;
				}
				this.updateRegistration(12, observableBoolean);
				if(observableBoolean != null) {
					additionalLuggageVisible = observableBoolean.get();
				}
			}
			if((localDirtyFlags & 0x182000) != 0) {
				androidx.databinding.ObservableBoolean observableBoolean = null;
				if(luggageUiModel != null) {
					observableBoolean = luggageUiModel.canIncreaseHandLuggage;
				}
				this.updateRegistration(13, observableBoolean);
				if(observableBoolean != null) {
					extraIncreaseXButtonEnabled = observableBoolean.get();
				}
			}
			if((localDirtyFlags & 0x184000) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.luggageSummary;
				}
				this.updateRegistration(14, field);
				if(field != null) {
					// luggageSummary here and handLuggageSummary in slot 18 hold Spannable values
					// and are cast as such.
					secondaryInfoText = (Spannable) field.get();
				}
			}
			if((localDirtyFlags & 0x188000) != 0) {
				androidx.databinding.ObservableBoolean observableBoolean = null;
				if(luggageUiModel != null) {
					observableBoolean = luggageUiModel.canIncreaseBulkyLuggage;
				}
				this.updateRegistration(15, observableBoolean);
				if(observableBoolean != null) {
					bulkyIncreaseXButtonEnabled = observableBoolean.get();
				}
			}
			if((localDirtyFlags & 0x190000) != 0) {
				androidx.databinding.ObservableBoolean observableBoolean = null;
				if(luggageUiModel != null) {
					// hasBulkyLuggage shows or hides bulkyHeaderSectionLayout together with
					// additionalFooterSectionDivider.
					observableBoolean = luggageUiModel.hasBulkyLuggage;
				}
				this.updateRegistration(16, observableBoolean);
				if(observableBoolean != null) {
					bulkyLuggageVisible = observableBoolean.get();
				}
			}
			if((localDirtyFlags & 0x1a0000) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					// arrivalText is shown in the additionalLuggageTimeText view.
					field = luggageUiModel.arrivalText;
				}
				this.updateRegistration(17, field);
				if(field != null) {
					summaryText = (String) field.get();
				}
			}
			if((localDirtyFlags & 0x1c0000) != 0) {
				androidx.databinding.ObservableField field = null;
				if(luggageUiModel != null) {
					field = luggageUiModel.handLuggageSummary;
				}
				this.updateRegistration(18, field);
				if(field != null) {
					primaryInfoText = (Spannable) field.get();
				}
			}
		}
		// Each write below uses exactly the mask of the read that set its local, so a view never
		// receives a default value from a read that was skipped; changing one mask without the
		// other would break this.
		if((localDirtyFlags & 0x181000) != 0) {
			UiHelpers.setVisibleOrGone(this.rideSeatsSectionLayout, additionalLuggageVisible);
			UiHelpers.setVisibleOrGone(this.bulkyFooterSectionDivider, additionalLuggageVisible);
		}
		if((localDirtyFlags & 0x180010) != 0) {
			TripUtils.setTextIfChanged(this.rideDurationText, rideArrivalText);
		}
		// Content descriptions are written only when androidx.databinding.ViewDataBinding.SDK_INT is at least 4; otherwise the view
		// keeps its previous one.
		if((localDirtyFlags & 0x180020) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 0x4) {
			this.bulkyFooterSectionLayout.setContentDescription(rideInfoText);
		}
		if((localDirtyFlags & 0x180100) != 0) {
			this.bulkyDecreaseXButton.setEnabled(extraDecreaseXButtonEnabled);
		}
		// Listeners are attached only in the pass after v(). A new model does not reattach them,
		// because onClick reads this.data at click time.
		if((localDirtyFlags & 0x100000) != 0) {
			// Hand luggage ids 1 and 2 go to bulkyDecreaseXButton and bulkyIncreaseXButton, id 3
			// to additionalFooterSectionLayout, id 4 to rideIconImage, and the bulky ids 5 and 6
			// to extraDecreaseXButton and extraIncreaseXButton.
			this.bulkyDecreaseXButton.setOnClickListener(extraDecreaseListener);
			this.bulkyIncreaseXButton.setOnClickListener(extraIncreaseListener);
			this.additionalFooterSectionLayout.setOnClickListener(infoListenerA);
			this.rideIconImage.setOnClickListener(infoListenerB);
			this.extraDecreaseXButton.setOnClickListener(bulkyDecreaseListener);
			this.extraIncreaseXButton.setOnClickListener(bulkyIncreaseListener);
		}
		if((localDirtyFlags & 0x182000) != 0) {
			this.bulkyIncreaseXButton.setEnabled(extraIncreaseXButtonEnabled);
		}
		if((localDirtyFlags & 0x180004) != 0) {
			TripUtils.setTextIfChanged(this.bulkyMaxCountText, additionalLuggageTimeText);
		}
		if((localDirtyFlags & 0x190000) != 0) {
			UiHelpers.setVisibleOrGone(this.bulkyHeaderSectionLayout, bulkyLuggageVisible);
			UiHelpers.setVisibleOrGone(this.additionalFooterSectionDivider, bulkyLuggageVisible);
		}
		if((localDirtyFlags & 0x180080) != 0) {
			TripUtils.setTextIfChanged(this.bulkyTimeText, bulkyMaxCountText);
		}
		if((localDirtyFlags & 0x180800) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 0x4) {
			this.additionalHeaderSectionLayout.setContentDescription(bulkyContentDescription);
		}
		if((localDirtyFlags & 0x180040) != 0) {
			this.extraDecreaseXButton.setEnabled(bulkyDecreaseXButtonEnabled);
		}
		if((localDirtyFlags & 0x188000) != 0) {
			this.extraIncreaseXButton.setEnabled(bulkyIncreaseXButtonEnabled);
		}
		if((localDirtyFlags & 0x180008) != 0) {
			TripUtils.setTextIfChanged(this.rideRouteText, additionalTimeText);
		}
		if((localDirtyFlags & 0x180200) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 0x4) {
			this.footerSectionLayout.setContentDescription(headerContentDescription);
		}
		if((localDirtyFlags & 0x1c0000) != 0) {
			// Spannable values are passed to the same setTextIfChanged helper as the plain
			// strings.
			TripUtils.setTextIfChanged(this.rideArrivalText, primaryInfoText);
		}
		if((localDirtyFlags & 0x184000) != 0) {
			TripUtils.setTextIfChanged(this.additionalTimeText, secondaryInfoText);
		}
		if((localDirtyFlags & 0x1a0000) != 0) {
			TripUtils.setTextIfChanged(this.additionalLuggageTimeText, summaryText);
		}
		if((localDirtyFlags & 0x180400) != 0) {
			TripUtils.setTextIfChanged(this.rideDepartureText, titleText);
		}
		if((localDirtyFlags & 0x180002) != 0) {
			TripUtils.setTextIfChanged(this.rideInfoText, rideDepartureText);
		}
		if((localDirtyFlags & 0x180001) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 0x4) {
			// The root's content description comes from tripInfoText, slot 0.
			this.rootLayout.setContentDescription(rootContentDescription);
		}
	}

	/**
	 * Each onDirtyBitN helper sets bit 1 << N only when the field id is 0 and returns whether it
	 * did; the helpers differ only in the bit, so adding a slot needs a new helper, a new
	 * onFieldChange case and a new read mask.
	 */
	public final boolean onDirtyBit0(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit1(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x2;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit2(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x4;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit3(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x8;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit4(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x10;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit5(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x20;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit6(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x40;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit7(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x80;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit8(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x100;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit9(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x200;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit10(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x400;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit11(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x800;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit12(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1000;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit13(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x2000;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit14(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x4000;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit15(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x8000;
				return true;
			}
		}
		return false;
	}

	public final boolean onDirtyBit16(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x10000;
				return true;
			}
		}
		return false;
	}

	/**
	 * This is the last helper, for slot 17 (arrivalText), whose read mask is 0x1a0000.
	 */
	public final boolean onDirtyBit17(final int localFieldId) {
		if(localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x20000;
				return true;
			}
		}
		return false;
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
			dirtyFlags = 0x100000;
		}
		this.requestRebind();
	}

	@Override
	public final boolean setVariable(final Object variable) {
		this.data = (LuggageUiModel)variable;
		synchronized(this) {
			dirtyFlags |= 0x80000;
		}
		this.notifyPropertyChanged(2);
		this.requestRebind();
		return true;
	}
}
