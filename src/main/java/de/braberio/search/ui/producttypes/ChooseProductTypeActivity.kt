package de.braberio.search.ui.producttypes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import app.base.InjectingActivity
import app.consent.flow2.ConsentRunner
import javax.inject.Inject

/**
 * Lets the user confirm the product types for a search. Started with "selected_types_extra",
 * "country_from_extra", "country_to_extra" and "is_called_from_exploration_map"; confirming
 * returns RESULT_OK with the selection under "selected_types_extra", and closing returns
 * RESULT_CANCELED.
 */
class ChooseProductTypeActivity : InjectingActivity() {
    companion object {
        const val EXTRA_SELECTED_TYPES = "selected_types_extra"
        const val EXTRA_COUNTRY_FROM = "country_from_extra"
        const val EXTRA_COUNTRY_TO = "country_to_extra"
        const val EXTRA_CALLED_FROM_MAP = "is_called_from_exploration_map"
    }

    @Inject
    lateinit var flixAnalytics: ConsentRunner

    /** The product types as the caller passed them; confirmed unchanged. */
    private var selection: ArrayList<Parcelable> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selection = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_SELECTED_TYPES, Parcelable::class.java)
            ?: ArrayList()
        val from = intent.getStringExtra(EXTRA_COUNTRY_FROM).orEmpty()
        val to = intent.getStringExtra(EXTRA_COUNTRY_TO).orEmpty()

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(this)
        title.text = "Choose product type"
        root.addView(title)
        if (from.isNotEmpty() || to.isNotEmpty()) {
            val route = TextView(this)
            route.text = "$from - $to"
            root.addView(route)
        }
        for (type in selection) {
            val row = TextView(this)
            row.text = type.toString()
            root.addView(row)
        }
        val done = Button(this)
        done.text = "Done"
        done.setOnClickListener { confirm() }
        root.addView(done)
        setContentView(root)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        })
    }

    /** Returns the selection to the caller. */
    fun confirm() {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_TYPES, selection))
        finish()
    }

    /** Leaves without a selection; the caller keeps its current product types. */
    fun closeScreen() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
