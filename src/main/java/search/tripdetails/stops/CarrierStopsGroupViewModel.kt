/*
 * Expandable item model for a leg's carrier stops. At construction, each parcelable segment's
 * stations and carriers are copied into SegmentCarriers and Carrier values. The injected factory
 * then turns each of these into a row model, and the resulting list is published through an
 * observable field for data binding.
 */
package search.tripdetails.stops

import search.tripdetails.stops.SearchCarrierUiModelFactory as SearchCarrierItemUiModel
import app.carrier2.TripOperatorsLabel as CarrierItemUiModel
import app.search.model.ParcelableSegmentDetails as SegmentDetails
import search.result.Carrier
import search.result.SegmentCarriers
import androidx.databinding.ObservableField

class CarrierStopsGroupViewModel(
    val searchCarrierItemUiModel: SearchCarrierItemUiModel,
    segmentDetails: SegmentDetails
) : ExpandableItemBase(){

    /**
     * Starts empty and is filled once in init, keeping the order of listOfSegmentCarriers.
     */
    val adapter = ObservableField<List<CarrierItemUiModel>>(emptyList())

    init {
        adapter.set(
            segmentDetails.listOfSegmentCarriers.map {
                searchCarrierItemUiModel.get(
                    SegmentCarriers(
                        it.fromStation,
                        it.toStation,
                        it.carriers.map { parcelableCarriers ->
                            Carrier(
                                parcelableCarriers.name,
                                parcelableCarriers.from,
                                parcelableCarriers.to
                            )
                        }
                    )
                )
            }
        )
    }
}
