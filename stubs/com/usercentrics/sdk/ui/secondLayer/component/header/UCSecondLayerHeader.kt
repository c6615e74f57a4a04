// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.secondLayer.component.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView

/** The second layer's header: shows its title; [viewModel] holds its links and languages. */
open class UCSecondLayerHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val title: UCTextView = UCTextView(context).also { addView(it) }
    @JvmField var viewModel = HeaderViewModel()

    /** The header's link handler (its environment's context holder) and its languages, if any. */
    class HeaderViewModel {
        @JvmField val linkHandler = LinkHandler()
        @JvmField val header = HeaderData()
    }

    class LinkHandler {
        @JvmField val environment = Environment()
    }

    class Environment {
        @JvmField var contextHolder: Any? = null
    }

    class HeaderData {
        @JvmField var languageList: LanguageList? = null
    }

    class LanguageList(@JvmField val languages: List<Language>, @JvmField val selected: Language)

    class Language(@JvmField val isoCode: String, @JvmField val name: String)

    companion object {
        /** Sets the title text. */
        @JvmStatic fun r(header: UCSecondLayerHeader, text: String) { header.title.text = text }
    }
}
