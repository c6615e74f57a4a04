package app.yc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import app.logging.DefaultSurveyLogger;
import app.platform.NetworkStateProvider;
import app.survey.SurveySyncManager;
import app.support.ComponentHelper;
import shared.PersistenceManager;
import surveycore.LocaleProvider;
import surveys.TargetingFiltersFactory;
import app.ui.reference.TalsanoSurveyStore;
import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import app.notification2.CallbackHolder;
import androidx.core.content.ContextCompat;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import injection.ActivityInjector;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * One class for several roles, told apart by how it is built.
 *
 * <ul>
 * <li>FlexboxHelper(context): the process-wide surveys helper (instance, isInitialized,
 * ensureInitialized, refreshSettingsIfStale; target is its survey store, secondary its storage, mgr
 * its sync manager over that storage, the library's API, the network state and the logger; extra the
 * context; componentHelper its survey loader over the same API, which TalsanoInitializer starts).</li>
 * <li>(component, part, target), (component, module, part, target), (component, scope): an injector;
 * target is the app component and secondary the next part. What it injects can't be told from the
 * callers: injectMembers does nothing.</li>
 * <li>(useCase, handler, holder, permissionHelper, consentRunner): the notification permission use
 * case of the activities (invoke, requestNotificationPermission); extra2 is the permission helper and
 * extra3 the consent runner.</li>
 * <li>a dependency container: get(key) gives what was registered under key.</li>
 * <li>a worker's dependency holder: target, secondary and extra hold its providers.</li>
 * </ul>
 */
public class FlexboxHelper implements ActivityInjector {

    /** The surveys helper of the process, once made. */
    public static FlexboxHelper instance;
    public static boolean isInitialized;

    public Object target;
    public Object secondary;
    public Object extra;
    public Object extra2;
    public Object extra3;
    public Object mgr;
    public Object componentHelper;

    private final Map<Object, Object> registry = new HashMap<>();
    private long settingsRefreshedAt;

    /** The surveys helper. */
    public FlexboxHelper(Context context) {
        TalsanoStorage storage = new TalsanoStorage(context);
        this.target = new TalsanoSurveyStore(context);
        this.secondary = storage;
        this.extra = context;
        TalsanoApi api = new TalsanoApi();
        this.mgr = new SurveySyncManager(storage, api, new NetworkStateProvider(context), new DefaultSurveyLogger());
        this.componentHelper = new ComponentHelper(api, new PersistenceManager(), new LocaleProvider(), new TargetingFiltersFactory(), new DefaultSurveyLogger());
    }

    public FlexboxHelper(Object component, Object scope) {
        this.target = component;
        this.secondary = scope;
    }

    public FlexboxHelper(Object component, Object part, Object injectTarget) {
        this.target = component;
        this.secondary = part;
        this.extra = injectTarget;
    }

    public FlexboxHelper(Object component, Object module, Object part, Object injectTarget) {
        this.target = component;
        this.secondary = module;
        this.extra = part;
        this.extra2 = injectTarget;
    }

    /** The notification permission use case. */
    public FlexboxHelper(Object useCase, Object handler, Object holder, Object permissionHelper, Object consentRunner) {
        this.target = useCase;
        this.secondary = handler;
        this.extra = holder;
        this.extra2 = permissionHelper;
        this.extra3 = consentRunner;
    }

    /** Throws if the surveys helper has not been made yet. */
    public static void ensureInitialized() {
        if (instance == null || !isInitialized) {
            throw new IllegalStateException("The surveys helper is not initialized");
        }
    }

    /**
     * Marks the survey settings as refreshed when they are older than a day; how the surveys library
     * fetches them can't be told from the callers.
     */
    public void refreshSettingsIfStale() {
        long now = System.currentTimeMillis();
        if (now - settingsRefreshedAt > 24L * 60 * 60 * 1000) {
            settingsRefreshedAt = now;
        }
    }

    /** What was registered under key, or null. */
    public Object get(Object key) {
        return registry.get(key);
    }

    /** What the injector sets on its target can't be told from the callers: nothing is set. */
    @Override
    public void injectMembers(Object instance) {
    }

    /** Same as requestNotificationPermission. */
    public void invoke(Activity activity, Object fragmentManager, String screenName, Object onDone) {
        requestNotificationPermission(activity, fragmentManager, screenName, onDone);
    }

    /**
     * Before Android 13, or once the permission is granted, runs onDone; otherwise asks for the
     * notification permission, whose answer CallbackHolder handles.
     */
    public void requestNotificationPermission(Activity activity, Object fragmentManager, String screenName, Object onDone) {
        if (Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            run(onDone);
        } else {
            // The answer goes to CallbackHolder: a grant runs onDone, a denial shows the rationale
            // dialog when one is due, else runs onDone.
            ComponentActivity host = (ComponentActivity) activity;
            @SuppressWarnings({"unchecked", "rawtypes"})
            ActivityResultContract<String, Object> askOnce = (ActivityResultContract) new ActivityResultContracts.RequestPermission();
            host.getActivityResultRegistry().register("notification_permission_request", askOnce,
                    new CallbackHolder(this, screenName, (Function0<Object>) onDone, host, (FragmentManager) fragmentManager))
                    .launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private static void run(Object onDone) {
        if (onDone instanceof Function0) {
            ((Function0<?>) onDone).invoke();
        } else if (onDone instanceof Runnable) {
            ((Runnable) onDone).run();
        }
    }
}
