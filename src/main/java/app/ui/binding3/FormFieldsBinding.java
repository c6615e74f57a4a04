/*
 * Holds fixed references to the views of the invoice address form, together with a header binding
 * and an InvoiceViewModel slot. A concrete subclass maps the inflated layout into the constructor
 * arguments once and supplies setViewModel, the only declared way to hand in a model.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.checkout3.InvoiceViewModel;
import de.braberio.common.ui.view.edittext.FlixTextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;

/**
 * Base binding for the invoice address form: person type, first and last name, additional info,
 * tax number, street, zip code, city and country fields, a submit button and a header.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {
  /**
   * Because it is set in the static initializer rather than inline, this is not a compile-time
   * constant, so readers see the field rather than an inlined 0.
   */
  public static final int DEFAULT_VALUE;
  /**
   * Starts null; implementations of setViewModel are where it changes.
   */
  public InvoiceViewModel viewModel;
  public final FlixTextInputLayout additionalInfoLayout;
  public final FlixTextInputLayout cityLayout;
  public final FlixTextInputLayout countryLayout;
  public final FlixTextInputLayout lastNameLayout;
  public final FlixTextInputLayout firstNameLayout;
  /**
   * The person type is picked from an auto-complete dropdown rather than typed into a text input
   * layout like the other fields.
   */
  public final MaterialAutoCompleteTextView personTypeDropdown;
  public final FlixTextInputLayout zipCodeLayout;
  public final Button submitButton;
  public final FlixTextInputLayout streetLayout;
  public final FlixTextInputLayout taxNumberLayout;
  /**
   * Included toolbar, held as its own binding rather than as a view.
   */
  public final ToolbarBinding headerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public FormFieldsBinding(DataBindingComponent root0, View root1, FlixTextInputLayout
      additionalInfoLayout0, FlixTextInputLayout cityLayout0, FlixTextInputLayout countryLayout0,
      FlixTextInputLayout lastNameLayout0, FlixTextInputLayout firstNameLayout0,
      MaterialAutoCompleteTextView personTypeDropdown0, FlixTextInputLayout zipCodeLayout0, Button
      submitButton0, FlixTextInputLayout streetLayout0, FlixTextInputLayout taxNumberLayout0,
      ToolbarBinding headerLayout0) {
    // Each field takes its argument unchanged, and none is checked for null.
    super(26, root1, root0);
    this.additionalInfoLayout = additionalInfoLayout0;
    this.cityLayout = cityLayout0;
    this.countryLayout = countryLayout0;
    this.lastNameLayout = lastNameLayout0;
    this.firstNameLayout = firstNameLayout0;
    this.personTypeDropdown = personTypeDropdown0;
    this.zipCodeLayout = zipCodeLayout0;
    this.submitButton = submitButton0;
    this.streetLayout = streetLayout0;
    this.taxNumberLayout = taxNumberLayout0;
    this.headerLayout = headerLayout0;
  }

  public abstract void setViewModel(InvoiceViewModel viewModel);
}
