/*
 * An immutable search value made of product types, departure and arrival cities, and dates; as a
 * data class, it compares and copies by every field.
 */
package search

import app.model2.SelectedProductType as ProductType
import org.threeten.bp.LocalDate

public data class SearchCriteria(
  public val selectedProductTypes: List<ProductType>,
  public val departureCity: SearchCriteriaCity,
  public val arrivalCity: SearchCriteriaCity,
  public val departureDate: LocalDate,
  public val backwardEnabled: Boolean,
  public val returnDate: LocalDate,
  public val minimumDate: LocalDate,
  public val isDeparture: Boolean,
)
