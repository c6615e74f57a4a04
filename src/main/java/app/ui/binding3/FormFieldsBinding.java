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
 * Base binding for a form with name, email, phone, birthday, gender, address, city and country
 * fields, a submit button and a header.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {
  /**
   * Always 0; it is assigned once in the static block.
   */
  public static final int DEFAULT_VALUE;
  public InvoiceViewModel viewModel;
  public final FlixTextInputLayout firstNameLayout;
  public final FlixTextInputLayout lastNameLayout;
  public final FlixTextInputLayout emailLayout;
  public final FlixTextInputLayout phoneLayout;
  public final FlixTextInputLayout birthdayLayout;
  public final MaterialAutoCompleteTextView countryDropdown;
  public final FlixTextInputLayout genderLayout;
  public final Button submitButton;
  public final FlixTextInputLayout addressLayout;
  public final FlixTextInputLayout cityLayout;
  public final ToolbarBinding headerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public FormFieldsBinding(DataBindingComponent root0, View root1, FlixTextInputLayout
      firstNameLayout0, FlixTextInputLayout lastNameLayout0, FlixTextInputLayout emailLayout0,
      FlixTextInputLayout phoneLayout0, FlixTextInputLayout birthdayLayout0,
      MaterialAutoCompleteTextView countryDropdown0, FlixTextInputLayout genderLayout0, Button
      submitButton0, FlixTextInputLayout addressLayout0, FlixTextInputLayout cityLayout0,
      ToolbarBinding headerLayout0) {
    // Twenty-six observable slots are reserved for the local field ids of the implementing
    // binding.
    super(26, root1, root0);
    this.firstNameLayout = firstNameLayout0;
    this.lastNameLayout = lastNameLayout0;
    this.emailLayout = emailLayout0;
    this.phoneLayout = phoneLayout0;
    this.birthdayLayout = birthdayLayout0;
    this.countryDropdown = countryDropdown0;
    this.genderLayout = genderLayout0;
    this.submitButton = submitButton0;
    this.addressLayout = addressLayout0;
    this.cityLayout = cityLayout0;
    this.headerLayout = headerLayout0;
  }

  public abstract void setViewModel(InvoiceViewModel viewModel);
}
