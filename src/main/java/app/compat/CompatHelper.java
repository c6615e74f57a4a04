/*
 * Wraps Android platform calls that take an expected class or a flags object. Callers get typed
 * Bundle and Parcel reads for saved state, survey data and payment types, plus one-line
 * package-manager, WebView and back-navigation helpers. Every method is static and keeps no state.
 * Each one forwards its arguments to the given Bundle, Parcel or system object and returns what
 * the platform gives back, or returns nothing for the void ones.
 */
package app.compat;

import org.threeten.bp.LocalDate;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.SubscriptionManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.webkit.WebSettings;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.payment5.PaymentMethod3;

import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler;
import com.braze.ui.contentcards.handlers.IContentCardsViewBindingHandler;
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption;
import com.talsano.surveys.entities.survey.SurveyMessages;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition;

import app.survey.point.SubmitFragmentConfig;

import java.io.Serializable;

public abstract class CompatHelper {
    public static Object readSurveyMessages(Parcel parcel, ClassLoader loader) {
        // With a class argument, readParcelable throws BadParcelableException if the stored item
        // is not a SurveyMessages or one of its subclasses.
        return parcel.readParcelable(loader, SurveyMessages.class);
    }

    public static Serializable getDepartureDate(Bundle bundle) {
        // The typed getSerializable returns null when the key is missing, holds null, or holds
        // something other than a LocalDate.
        return bundle.getSerializable("departure_date", LocalDate.class);
    }

    public static Object getViewBindingHandler(Bundle bundle) {
        return bundle.getParcelable("VIEW_BINDING_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsViewBindingHandler.class);
    }

    public static Object getLayoutManagerState(Bundle bundle) {
        // Parcelable.class admits any saved layout state, so the caller gets whatever the layout
        // manager stored.
        return bundle.getParcelable("LAYOUT_MANAGER_SAVED_INSTANCE_STATE_KEY", Parcelable.class);
    }

    public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags() {
        // Zero requests no optional flags.
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Serializable getPaymentType(Bundle bundle) {
        // The same null rule applies here: a value under this key that is not a PaymentMethod3
        // yields null.
        return bundle.getSerializable("web_component_payment_type", PaymentMethod3.class);
    }

    public static Object getSurveyPoint(Bundle bundle) {
        return bundle.getParcelable("SURVEY_POINT", SurveyPoint.class);
    }

    public static Object readSurveyLogicCondition(Parcel parcel, ClassLoader loader) {
        return parcel.readSerializable(loader, SurveyLogicTextCondition.class);
    }

    public static void getPackageInfoOrThrow(PackageManager manager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // The returned PackageInfo is dropped, so the call serves only to throw
        // NameNotFoundException when the package is not found.
        manager.getPackageInfo(packageName, flags);
    }

    public static void getPhoneNumberForSubscription(SubscriptionManager manager, int subscriptionId) {
        manager.getPhoneNumber(subscriptionId);
    }

    public static void enableAlgorithmicDarkening(WebSettings settings) {
        // Allows WebView to darken web content on its own under a dark theme.
        settings.setAlgorithmicDarkeningAllowed(true);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, which ranks above PRIORITY_DEFAULT
        // of 0, so this callback receives back events first.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Serializable getSavedInputs(Bundle bundle) {
        // Serializable.class accepts any serializable value, so callers must check and cast the
        // type themselves.
        return bundle.getSerializable("SAVED_INPUTS", Serializable.class);
    }

    public static Object getConfig(Bundle bundle) {
        return bundle.getParcelable("config", SubmitFragmentConfig.class);
    }

    public static Object readSurveyPoint(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, SurveyPoint.class);
    }

    public static Serializable getSelectedAnswer(Bundle bundle) {
        return bundle.getSerializable("SELECTED_ANSWER", TalsanoNpsAnswerOption.class);
    }

    public static Object getUpdateHandler(Bundle bundle) {
        return bundle.getParcelable("UPDATE_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsUpdateHandler.class);
    }
}
