package de.braberio.search.ui.producttypes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil as BindingComponents
import app.base.InjectingActivity
import app.consent.flow2.ConsentRunner
import app.producttype.ProductTypeRepository
import app.producttype.ProductTypeUiModel
import app.ui.binding2.ProductTypeListBaseBinding
import javax.inject.Inject
import rules.ParcelableSelectedProductType
import search.R
import serialization.Serializer

/**
 * Lets the user set how many travellers of each product type (adults, children, bikes ...) a
 * search is for. Started with "selected_types_extra", "country_from_extra", "country_to_extra" and
 * "is_called_from_exploration_map"; it lists the product types sold between the two countries
 * with the amounts selected so far. Done returns RESULT_OK with the new selection under
 * "selected_types_extra"; closing returns RESULT_CANCELED.
 */
class ChooseProductTypeActivity : InjectingActivity() {
    companion object {
        const val EXTRA_SELECTED_TYPES = "selected_types_extra"
        const val EXTRA_COUNTRY_FROM = "country_from_extra"
        const val EXTRA_COUNTRY_TO = "country_to_extra"
        const val EXTRA_CALLED_FROM_MAP = "is_called_from_exploration_map"
    }

    @Inject
    lateinit var serializer: Serializer

    @Inject
    lateinit var flixAnalytics: ConsentRunner

    @Inject
    lateinit var productTypeManager: ProductTypeRepository

    lateinit var binding: ProductTypeListBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingComponents.setContentView(this, R.layout.activity_choose_product_type)

        val toolbar = binding.viewState.toolbar
        toolbar.setTitle(R.string.choose_product_type_screen_title)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener { closeScreen() }
        setSupportActionBar(toolbar)

        val selected = IntentCompat.getParcelableArrayListExtra(
            intent, EXTRA_SELECTED_TYPES, ParcelableSelectedProductType::class.java,
        ) ?: ArrayList()
        val from = intent.getStringExtra(EXTRA_COUNTRY_FROM).orEmpty()
        val to = intent.getStringExtra(EXTRA_COUNTRY_TO).orEmpty()
        // The types sold on this route, each starting at the amount the caller had selected.
        val uiModels = productTypeManager.toUiModels(productTypeManager.getProductTypes(from, to))
        for (uiModel in uiModels) {
            uiModel.amount = selected.firstOrNull { it.productType == uiModel.key }?.amount ?: 0
        }
        val list = binding.productTypeList
        list.onProductTypeAdded = ::onProductTypeAdded
        list.onProductTypeRemoved = { invalidateOptionsMenu() }
        list.setProductTypes(uiModels)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        })
    }

    /**
     * Wheelchair and bike slots need at least one travelling adult or child: adding one with
     * none selected sets the first adult type to 1.
     */
    private fun onProductTypeAdded(id: String) {
        if (id == "wheelchair" || id == "bike_slot") {
            val products = binding.productTypeList.getSelection()
            if (products.count { it.amount > 0 && it.isTraveller() } < 1) {
                val adult = products.firstOrNull { it.name == "adult" && it.key != "wheelchair" }
                if (adult != null) {
                    adult.amount = 1
                    binding.productTypeList.refresh(adult)
                }
            }
        }
        invalidateOptionsMenu()
    }

    private fun ProductTypeUiModel.isTraveller(): Boolean =
        name == "adult" && key != "wheelchair" || name == "children"

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_product_type_selection, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A search needs at least one traveller.
        menu.findItem(R.id.menu_product_type_selection_done).isEnabled =
            binding.productTypeList.getSelection().any { it.amount > 0 && it.isTraveller() }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_product_type_selection_done) {
            confirm()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Returns the product types with an amount above 0 to the caller. */
    fun confirm() {
        val selection = ArrayList<ParcelableSelectedProductType>()
        for (uiModel in binding.productTypeList.getSelection()) {
            if (uiModel.amount > 0) {
                selection.add(ParcelableSelectedProductType(uiModel.key, uiModel.name, uiModel.amount))
            }
        }
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_TYPES, selection))
        finish()
    }

    /** Leaves without a selection; the caller keeps its current product types. */
    fun closeScreen() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
