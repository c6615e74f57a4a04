package de.braberio.search.ui.filter

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.commit
import app.base.InjectingActivity
import app.consent.flow2.ConsentRunner
import app.resources3.IdResources

/**
 * Hosts the search result filter. The caller's extras ("search_result_filter") become the
 * fragment's arguments; the fragment sets the result and finishes this activity.
 */
class BraroBexActivity : InjectingActivity() {
    companion object {
        const val FRAGMENT_TAG = "SearchResultFilterFragment"

        /** Named rather than imported, so this host does not need the filter screen at build time. */
        const val FRAGMENT_CLASS = "app.brarobex.BraroBexFragment"
    }

    /** Tracks the filter's dismissal by a click on the shadow area around it. */
    lateinit var analytics: ConsentRunner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = IdResources.asrf_fragment_container
        setContentView(container)
        // On recreation the restored fragment is kept, so only a fresh start adds one.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, FRAGMENT_CLASS)
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.commit {
                replace(container.id, fragment, FRAGMENT_TAG)
            }
        }
    }
}
