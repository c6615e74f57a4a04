package basebinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import search.results.NearbyConnectionItemUiModel;

/**
 * Views of a nearby-connection row (item_nearby_cities): the two city names, their distance lines
 * and the results count, in a ConstraintLayout root; item is the row's NearbyConnectionItemUiModel.
 */
public abstract class IncCircleBaseBinding extends ViewDataBinding {
    public NearbyConnectionItemUiModel item;

    public final TextView arrivalDistance;
    public final TextView departureDistance;
    public final ConstraintLayout rootLayout;
    public final TextView resultsCount;
    public final TextView toName;
    public final TextView fromName;

    public IncCircleBaseBinding(DataBindingComponent component, View root, TextView arrivalDistance, TextView departureDistance,
            ConstraintLayout rootLayout, TextView resultsCount, TextView toName, TextView fromName) {
        super(0, root, component);
        this.arrivalDistance = arrivalDistance;
        this.departureDistance = departureDistance;
        this.rootLayout = rootLayout;
        this.resultsCount = resultsCount;
        this.toName = toName;
        this.fromName = fromName;
    }
}
