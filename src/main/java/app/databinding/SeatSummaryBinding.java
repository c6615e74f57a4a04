/*
 * Concrete binding for the seat summary card. It shows the view model's reserved-seats text as the
 * title and the selected trip price as the subtitle, and it shows or hides the container by the
 * family-reservation flag. A button click posts an open event and records analytics. Each of the
 * three observables is registered in its own slot, 0 to 2, and changes come back through
 * onFieldChange as dirty bits 1, 2 and 4. Bit 8 marks a new view model and bit 16 a full
 * invalidation, and executeBindings refreshes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ancillary.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import callback.ClickHandler;
import callback.ClickListener;
import app.event.ConsumableEvent;
import app.reservation.ReservationViewModel;
import app.seatsummary.ReservationEvent;
import app.delegate.TripUtils;
import app.trip.seats.TrackerConfig;
import app.installment.UiHelpers;

public final class SeatSummaryBinding extends AbstractSeatSummaryBinding implements ClickHandler {
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16 before
     * any binding runs.
     */
    public long dirtyFlags = -1L;
    public final ClickListener listener;

    static {
        idMap.put(R.id.vsc_divider_top, 4);
    }

    public SeatSummaryBinding(View root) {
        // mapBindings fills a five-slot array: the four tagged views at 0 to 3, and the divider
        // found through idMap at 4.
        this(root, ViewDataBinding.mapBindings(root, 5, null, idMap));
    }

    // The mapped views are resolved first so they can be handed to the superclass constructor.
    private SeatSummaryBinding(View root, Object[] views) {
        super(null, root, (Button) views[3], (ConstraintLayout) views[0], (TextView) views[1], (TextView) views[2]);
        button.setTag(null);
        container.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        // Created once, and attached to the button only during a full binding, when bit 16 is set.
        listener = new ClickListener(1, 1, this);
        // Sets bit 16 so the first executeBindings fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 2 holds the family-reservation flag, so bit 4 refreshes only the
                        // container visibility.
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                return markDataDirty(fieldId);
            }
            case 0: {
                return markStatusDirty(fieldId);
            }
        }
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Anything other than a ReservationViewModel throws ClassCastException; null is accepted.
        setViewModel((ReservationViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(ReservationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public final boolean markStatusDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean markDataDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        ReservationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A click does nothing while no view model is set. Otherwise it publishes the OPEN
            // event before recording analytics.
            viewModel.getEvents().setValue(new ConsumableEvent(ReservationEvent.OPEN));
            TrackerConfig config = new TrackerConfig(10);
            viewModel.getAnalytics().track(config);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ReservationViewModel viewModel = this.viewModel;
        ObservableBoolean visibleField = null;
        String title = null;
        boolean visible;
        String subtitle;
        if ((0x1fL & flags) != 0L) {
            // 0x19 is bits 1, 8 and 16, so the title is re-read when its field changed, the view
            // model changed, or everything was invalidated.
            if ((flags & 0x19L) != 0L) {
                ObservableField titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTotalReservedSeatsText();
                } else {
                    titleField = null;
                }
                // Registering in slot 0 replaces any earlier observable there, so a new view
                // model's field becomes the one reported back as bit 1. A null field removes the
                // registration.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0x1a is bits 2, 8 and 16: the subtitle's own change plus the same shared triggers.
            if ((flags & 0x1aL) != 0L) {
                ObservableField subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getSelectedTripPrice();
                } else {
                    subtitleField = null;
                }
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String) subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            // 0x1c is bits 4, 8 and 16. A missing view model or field leaves visible false, so the
            // container is passed false.
            if ((flags & 0x1cL) != 0L) {
                if (viewModel != null) {
                    visibleField = viewModel.isFamilyReservation();
                }
                updateRegistration(2, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
        } else {
            subtitle = null;
            visible = false;
        }
        // Only a full invalidation attaches the listener; setting a new view model (bit 8) keeps
        // the listener already attached.
        if ((0x10L & flags) != 0L) {
            button.setOnClickListener(listener);
        }
        // Example: after setViewModel, flags is 8, which matches all three masks, so visibility,
        // title and subtitle are all refreshed.
        if ((flags & 0x1cL) != 0L) {
            UiHelpers.setVisibleOrGone(container, visible);
        }
        if ((flags & 0x19L) != 0L) {
            TripUtils.setTextIfChanged(titleText, title);
        }
        if ((flags & 0x1aL) != 0L) {
            TripUtils.setTextIfChanged(subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
