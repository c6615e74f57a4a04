/*
 * Abstract base that holds four switch views and the NativeRootLib view model a subclass binds. It
 * fixes the order in which the constructor receives the switches and leaves setViewModel to the
 * subclass.
 */
package ticket.databinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.NativeRootLib;

public abstract class SwitchBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial fourthSwitch;
    public NativeRootLib viewModel;
    public final SwitchMaterial secondSwitch;
    public final SwitchMaterial thirdSwitch;

    public abstract void setViewModel(NativeRootLib nativeRootLib);

    public SwitchBaseBinding(DataBindingComponent bindingComponent, View view, SwitchMaterial switchMaterial, SwitchMaterial switchMaterial2, SwitchMaterial switchMaterial3, SwitchMaterial switchMaterial4) {
        // 4 is the number of observable registration slots a subclass may use;
        // NotificationPrefsBinding uses slots 0 to 3.
        super(4, view, bindingComponent);
        this.firstSwitch = switchMaterial;
        this.secondSwitch = switchMaterial2;
        this.thirdSwitch = switchMaterial3;
        this.fourthSwitch = switchMaterial4;
    }
}
