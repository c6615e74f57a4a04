package app.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as a user starts it. Not part of the test suite; run it
 * through tools/start.sh (see README). System properties:
 * start.activity (class name, default the launcher activity), start.deeplink (a URI opened with
 * ACTION_VIEW), start.extras (k=v,k2=v2), start.steps (click:Text;click:id/name;type:id/name=text;
 * type:edit/N=text (the N-th shown text field, from 0);back;wait[:seconds];
 * cart:RIDE:FROM:TO[:yyyyMMdd], which puts that trip, for one adult, into the cart through the app's own
 * cart code before the activity starts; without a date, the ride of tomorrow;
 * location:LAT,LNG, a device whose user allowed the app its location and whose last location is that one;
 * locale:QUALIFIERS, the device's language and region, e.g. locale:pt-rPT;
 * flag:KEY, the remote config flag KEY on; a click: on a text the screen lacks tries the dialog shown over it),
 * start.png (the screenshot, default target/start.png). Network calls go to the backend stand-in, started first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String LAUNCHER = "de.braberio.activity.MainActivity";

    /** The backend stand-in (stubs/de/braberio/backend) on a loopback port; the app's base URL points at it. */
    @BeforeClass
    public static void startBackend() {
        System.out.println("Backend stand-in: " + de.braberio.backend.BackendStandIn.startForApp().getBaseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " started");
        String activityName = System.getProperty("start.activity", "");
        String deeplink = System.getProperty("start.deeplink", "");
        Intent intent;
        if (!deeplink.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(app.getPackageName());
            if (activityName.isEmpty()) {
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                activityName = info != null ? info.activityInfo.name : LAUNCHER;
            }
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            if (activityName.isEmpty()) activityName = LAUNCHER;
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(activityName).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Activity " + activityName + " is not in the build yet: only the Application ran.");
            return;
        }
        intent.setClassName(app, activityName);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.trim().startsWith("cart:")) addToCart(app, step.trim().substring(5));
            if (step.trim().startsWith("location:")) setLocation(app, step.trim().substring(9));
            if (step.trim().startsWith("locale:")) RuntimeEnvironment.setQualifiers("+" + step.trim().substring(7));
            if (step.trim().startsWith("flag:")) setFlag(app, step.trim().substring(5));
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass, intent).setup();
        Activity activity = controller.get();
        idle();
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("cart:") || step.startsWith("location:") || step.startsWith("locale:")
                    || step.startsWith("flag:")) continue;
            System.out.println("> " + step);
            Activity current = current(activity);
            System.out.println("  on " + current.getClass().getSimpleName());
            View root = current.getWindow().getDecorView();
            if (step.equals("back")) {
                if (current instanceof androidx.activity.ComponentActivity) {
                    ((androidx.activity.ComponentActivity) current).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    current.onBackPressed();
                }
            } else if (step.startsWith("click:")) {
                View view = find(root, step.substring(6));
                // A text the screen doesn't hold may be on the dialog shown over it (the consent banner).
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), step.substring(6));
                // An id of a view that takes no click itself (a row's icon or title) stands for the row that takes it.
                while (view != null && step.substring(6).startsWith("id/") && !view.isClickable() && view.getParent() instanceof ViewGroup
                        && !(view.getParent() instanceof AdapterView) && ((View) view.getParent()).hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                if (view == null && !step.substring(6).startsWith("id/") && !ComposeSteps.shows(root, step.substring(6))) {
                    view = scrolledTo(root, step.substring(6));
                    if (view == null) ComposeSteps.scrollTo(root, step.substring(6), () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)));
                }
                if (view != null && view.getParent() instanceof AdapterView) {
                    // A list's row: its list handles the click of the item.
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else if (view != null) {
                    view.performClick();
                } else if (!ComposeSteps.click(root, step.substring(6))) {
                    printTexts(root);
                    throw new AssertionError("Nothing to click: " + step);
                }
            } else if (step.startsWith("type:")) {
                String[] target = step.substring(5).split("=", 2);
                View view = find(root, target[0]);
                String text = target.length > 1 ? target[1] : "";
                // A text input layout's id stands for the field inside it.
                if (view instanceof ViewGroup && !(view instanceof EditText)) view = nthEditText(view, new int[] {0});
                if (view instanceof EditText) {
                    ((EditText) view).setText(text);
                } else if (!ComposeSteps.type(root, target[0], text)) {
                    throw new AssertionError("No text field: " + target[0]);
                }
            } else if (step.startsWith("wait")) {
                // wait or wait:N: N seconds (default 3) for background work, running the main looper meanwhile.
                int seconds = step.startsWith("wait:") ? Integer.parseInt(step.substring(5).trim()) : 3;
                for (int i = 0; i < seconds * 10; i++) {
                    Thread.sleep(100);
                    // The main looper's clock moves on with the wall clock, so posted and delayed work (frames, layout) runs.
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                }
            }
            idle();
        }
        Activity shown = current(activity);
        System.out.println("Screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        screenshot(root, new File(System.getProperty("start.png", "target/start.png")));
    }

    /**
     * Puts a trip into the cart as the search results do: the app's TripCartSync, which adds it to
     * the reservation on the backend (mobile/v1/reservation/items.json) and stores the cart.
     */
    private static void addToCart(Application app, String trip) throws Exception {
        String uid = trip.split(":").length == 3
                ? trip + ":" + java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                : trip;
        app.coroutine.state.TripCartSync sync =
                ((de.braberio.app.FlixApp) app).getAppInjector().getSearchResults().getTripCartSync();
        java.util.ArrayList<app.model2.SelectedProductType> types = new java.util.ArrayList<>();
        types.add(new app.model2.SelectedProductType("adult", "adult", 1));
        Object outcome = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> sync.invoke(uid, types, continuation));
        System.out.println("> cart:" + uid + " -> " + outcome);
        idle();
    }

    /** The device's location: the app may use it, and the device stand-in's last location is LAT,LNG. */
    private static void setLocation(Application app, String latLng) {
        String[] parts = latLng.split(",");
        android.location.Location location = new android.location.Location("gps");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        devicelocation.DeviceLocationClient.setLastLocation(location);
        System.out.println("> location:" + latLng);
    }

    /** A remote config flag (KEY) turned on, as the remote config would serve it. */
    private static void setFlag(Application app, String key) {
        ((de.braberio.app.FlixApp) app).getAppInjector().getRemoteConfig().getValues().put(key, "true");
        System.out.println("> flag:" + key);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activities the steps started, the last on top, with the intents that started them. */
    private static final ArrayDeque<Activity> STACK = new ArrayDeque<>();
    private static final ArrayDeque<Intent> STARTED_BY = new ArrayDeque<>();

    /**
     * The activity that the last step started, if any, else the one on top. An activity that
     * finished hands its result back to the one below it, which is on top again.
     */
    private static Activity current(Activity first) {
        if (STACK.isEmpty()) STACK.push(first);
        Activity top = STACK.peek();
        while (top.isFinishing() && STACK.size() > 1) {
            STACK.pop();
            System.out.println("  (" + top.getClass().getSimpleName() + " finished)");
            Activity below = STACK.peek();
            shadowOf(below).receiveResult(STARTED_BY.pop(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            idle();
            top = below;
        }
        // The newest start: Robolectric hands the started intents back last first; older ones that no step
        // reached (a screen started twice over) are dropped.
        Intent next = shadowOf(first.getApplication()).getNextStartedActivity();
        shadowOf(first.getApplication()).clearNextStartedActivities();
        // An intent for another app (a link's browser) is told, and the app's screen stays on top.
        if (next != null && next.getComponent() == null) System.out.println("  Started " + next.getAction() + " " + next.getDataString());
        if (next == null || next.getComponent() == null) return top;
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            STACK.push(started);
            STARTED_BY.push(next);
            idle();
            return started;
        } catch (ClassNotFoundException e) {
            System.out.println("Started " + next.getComponent().getClassName() + ", which is not in the build yet");
            return top;
        }
    }

    private static View find(View root, String target) {
        if (target.startsWith("edit/")) return nthEditText(root, new int[] {Integer.parseInt(target.substring(5).trim())});
        if (target.startsWith("id/")) {
            int id = root.getResources().getIdentifier(target.substring(3), "id", root.getContext().getPackageName());
            return id == 0 ? null : root.findViewById(id);
        }
        return findText(root, target);
    }

    /** The n-th shown text field (edit/N, from 0), for fields without an id of their own. */
    private static View nthEditText(View view, int[] n) {
        if (!view.isShown()) return null;
        if (view instanceof EditText) return n[0]-- == 0 ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = nthEditText(group.getChildAt(i), n);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View
                    && !(clickable.getParent() instanceof AdapterView)) {
                clickable = (View) clickable.getParent();
            }
            return clickable != null && (clickable.isClickable() || clickable.getParent() instanceof AdapterView) ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A list row below the fold: each list of the screen is scrolled down a row at a time until the text shows. */
    private static View scrolledTo(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                View found = findText(list, text);
                if (found != null) return found;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrolledTo(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
