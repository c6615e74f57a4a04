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

    /** The header's model: the second layer's controller, whose close answers its response callback. */
    @JvmField var C: HeaderModel = HeaderModel()

    class HeaderModel(@JvmField var controller: LayerController = LayerController())

    /** The layer's state (the SDK instance it shows and its controller id) and where its response goes. */
    class LayerController(
        @JvmField var state: LayerState = LayerState(),
        @JvmField var responseCallback: ResponseCallback = ResponseCallback { },
    )

    class LayerState(@JvmField var payload: Any? = null, @JvmField var controllerId: Any? = null)

    fun interface ResponseCallback {
        fun onResponse(response: Any?)
    }

    companion object {
        /** Sets the title text. */
        @JvmStatic fun r(header: UCSecondLayerHeader, text: String) { header.title.text = text }
    }
}
