package accessibility

import android.view.View

/** Links a label to the view it names, so accessibility services read the label with that view. */
object LabelLinker {
    @JvmStatic
    fun linkLabel(label: View, labelled: View) {
        label.labelFor = labelled.id
    }
}
