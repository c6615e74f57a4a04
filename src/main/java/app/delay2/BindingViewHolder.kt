/*
 * Base RecyclerView holder that inflates layoutRes into parent without attaching it, leaving
 * attachment to RecyclerView.
 */
package app.delay2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder(layoutRes: Int, inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(layoutRes, parent, false))
