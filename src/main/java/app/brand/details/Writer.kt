package app.brand.details

import android.os.Parcelable
import app.brand.item.BrandItem
import app.parcel4.ParcelableOperator
import search.ui.BrandVisibility
import styles.OperatorStyleProvider
import theme.StringResolver

/**
 * Builds the carrier label of one leg of the trip details sheet (operatorChipBottomSheetUiModelFactory
 * of SearchResultDependencies): the leg's brand when brands are shown, else its operator.
 */
class Writer(
    val operatorStyleProvider: OperatorStyleProvider,
    val stringResolver: StringResolver,
    val brandVisibility: BrandVisibility,
) {
    /**
     * [brand] and [operator] are the leg's entries of the result item's brand and operator lists;
     * [showBrands] lets the brand win, [isMarketplace] shows the operator label instead.
     */
    fun create(
        brand: Parcelable?,
        operator: Parcelable,
        showBrands: Boolean,
        isMarketplace: Boolean,
        onBrandClick: (BrandItem) -> Unit,
    ): BrandItemState = BrandItemState(
        brand as BrandItem?,
        operator as ParcelableOperator,
        showBrands,
        isMarketplace,
        onBrandClick,
        operatorStyleProvider,
        stringResolver,
        brandVisibility,
    )
}
