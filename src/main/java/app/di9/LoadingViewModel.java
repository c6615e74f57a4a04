package app.di9;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.resource.ids.PluralStringFormatter;
import app.station.JourneyDependencies;

public final class LoadingViewModel extends ViewModel {
    public boolean loading;
    public final JourneyDependencies journeyDependencies;
    public final PluralStringFormatter stringFormatter;
    public final MutableLiveData stateSource;
    public final MutableLiveData state;
    public final ObservableBoolean flag;
    public final ObservableField layoutState;

    public LoadingViewModel(JourneyDependencies repository, PluralStringFormatter repository3) {
        this.journeyDependencies = repository;
        this.stringFormatter = repository3;

        stateSource = new MutableLiveData();
        // state and stateSource name the same instance, so a write through either one is seen
        // through both.
        state = stateSource;
        flag = new ObservableBoolean(false);
        // Starts as an empty string, not null, so readers get text before any update.
        layoutState = new ObservableField("");
    }
}
