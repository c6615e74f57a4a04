// Stands in for ConstraintLayout's ViewTransitionController listener (its merged lambda class I5.n_2): a
// SharedValues listener that the shared-value registry holds weakly. Nothing here reacts to new values.
package I5

import androidx.constraintlayout.widget.SharedValues

class n_2(private val kind: Int) : SharedValues.SharedValuesListener {
    override fun onNewValue(key: Int, newValue: Int, oldValue: Int) {}
}
