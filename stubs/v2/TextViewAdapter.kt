// Stands in for an outside library's text view holder (unidentified compiled code, under the name the
// sources give it): the text view that app.layout3.Dispatcher's kind 10 works on.
package v2

import android.widget.TextView

class TextViewAdapter(@JvmField val view: TextView?)
