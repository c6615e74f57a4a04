/*
 * Renders the More screen rows, caching each new row's title and subtitle views in a holder stored
 * in the view's tag so recycled rows skip the lookups. A row shows a category header when its item
 * has a category title, and shows a bottom divider unless the next item starts a new category.
 */
package app.more2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.more.list.MoreListItem
import app.support.R

class MoreCategoriesAdapter(
	context: FragmentActivity,
	val itemLayout: Int
) : ArrayAdapter<MoreListItem>(context, itemLayout) {

	/**
	 * Taken from the activity passed in and used only when no recycled row is offered.
	 */
	val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

	final override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
		val item = getItem(position)!!;
		val view: View
		val holder: CategoryViewHolder

		if (convertView != null) {
			view = convertView;
			// The cast holds because every freshly inflated row gets its holder tag before being
			// returned.
			holder = convertView.tag as CategoryViewHolder
		} else {
			view = inflater.inflate(itemLayout, null);

			val title = view.findViewById<TextView>(R.id.iic_title)!!
			val subtitle = view.findViewById<TextView>(R.id.iic_subtitle)!!
			holder = CategoryViewHolder(title, subtitle)
			view.tag = holder;
		}

		// categories
		val type = view.findViewById<TextView>(R.id.iit_type_separator)!!;
		val separator = view.findViewById<View>(R.id.iic_title_separator)!!;
		// On an untitled row only the separator is hidden; the header text is left as the recycled
		// view had it.
		if (!item.categoryTitle.isNullOrEmpty()) {
			type.text = item.categoryTitle;
			separator.setVisibility(View.VISIBLE);
		} else {
			separator.setVisibility(View.GONE);
		}

		holder.title.text = item.title;

		// sub titles
		holder.subtitle.visibility = View.GONE;

		// Example with items General-titled A, then B, C: rows 0 and 1 show the divider because
		// the next item is untitled, and row 2 shows it as the last row.
		val lineSeparator = view.findViewById<View>(R.id.iic_item_separator_line)!!;
		if (position == this.count - 1) {
			lineSeparator.visibility = View.VISIBLE;
		} else {
			// Position is below count minus one here, so the next item exists.
			val next: MoreListItem? = getItem(position + 1);
			if (!next!!.categoryTitle.isNullOrEmpty()) {
				lineSeparator.visibility = View.GONE;
			} else {
				lineSeparator.visibility = View.VISIBLE;
			}
		}

		return view;
	}
}
