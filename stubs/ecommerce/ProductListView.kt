// Stands in for the Snowplow tracker's e-commerce product list view event (no registry serves the
// Snowplow tracker at the versions tried), under the name the sources give it: the list's name and
// the products shown. Nothing is sent.
package ecommerce

import com.snowplowanalytics.snowplow.event.Event

class ProductListView(@JvmField val name: String?, @JvmField val products: List<*>) : Event()
