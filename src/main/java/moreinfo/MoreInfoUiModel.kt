package moreinfo

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.orders.model.OrderInfoBlock

/** The trip details' "more info" section: the order's info blocks that no other section shows. */
class MoreInfoUiModel {
    val items = MutableLiveData<List<OrderInfoBlock>>(emptyList())
    val sectionState = SectionState()

    /** Whether the section shows. */
    class SectionState {
        val isVisible = ObservableBoolean(false)

        fun setVisible(visible: Boolean) = isVisible.set(visible)
    }
}
