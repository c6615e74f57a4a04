/*
 * Abstract binding for the country picker screen: a header container with a hint text, a text
 * input, clear and toggle buttons, and a RecyclerView. It holds a CountryPickerViewModel reference
 * that a subclass sets through setViewModel. inflate asks DataBindingUtil to build the concrete
 * binding for fragment_country_picker.
 */
package app.ui.widgets2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.country.ui.CountryPickerViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ImageButton toggleButton;

    public final ImageButton clearButton;

    public final RecyclerView recyclerView;

    public final TextInputEditText inputField;

    public final TextView hintText;

    public final ConstraintLayout headerContainer;


    /**
     * The argument order differs from the field order: the first ImageButton becomes clearButton
     * and the second becomes toggleButton.
     */
    public SearchBarBinding(DataBindingComponent bindingComponent, View view, ImageButton imageButton, RecyclerView recyclerView, TextInputEditText textInputEditText, ImageButton imageButton2, TextView textView, ConstraintLayout constraintLayout) {
        // Reserves four observable local fields for the subclass's registrations.
        super(4, view, bindingComponent);
       
        this.toggleButton = imageButton2;
  
        this.recyclerView = recyclerView;
       
        this.inputField =  textInputEditText;
      
        this.clearButton = imageButton;
   
        this.hintText = textView;

        this.headerContainer = constraintLayout;

    }


    /**
     * Null until setViewModel runs; the subclass implementation decides what gets marked dirty.
     */
    public CountryPickerViewModel viewModel;

    public abstract void setViewModel(CountryPickerViewModel bpcViewModel);

    /**
     * The return type is inferred, so if the layout maps to another binding class the call site
     * fails with ClassCastException.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, countrypicker.R.layout.fragment_country_picker, root, attachToRoot);
    }

}
