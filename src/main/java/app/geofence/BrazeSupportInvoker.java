/*
 * Wraps a fixed set of no-argument calls behind the single Function0 interface so one class can
 * stand in for many small lambdas. The targets include static helpers on geofence, banner, feature
 * flag, card, location, property, notification payload, HTML and file types. The constructor
 * stores an int selector, and each invoke switches on it to run exactly one target and return that
 * result as an Object. The selector is the only field, so an instance always makes the same call
 * and carries nothing between calls. One selector builds a fresh table of libraries and licences
 * on every call.
 */
package app.geofence;

import kotlin.jvm.functions.Function0;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.Banner;
import com.braze.models.FeatureFlag;
import com.braze.models.cards.Card;
import com.braze.models.outgoing.BrazeLocation;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.support.HtmlUtils;
import com.braze.support.BrazeFileUtils;

import Nr.u_2;

import app.licence.Library;
import app.licence.Licence;

import r0.Q_2;
import r0.d_2;

/**
 * The class is immutable. To reach a different target, build a new instance with another selector.
 */
public final class BrazeSupportInvoker implements Function0 {
    /**
     * The case key read by invoke. Keys 0 to 28 each have their own branch, and any other value,
     * negatives included, reaches the default branch.
     */
    public final int selector;

    /**
     * Any int is accepted without a range check, so an unknown selector does not fail here. It
     * only shows up as the default call when invoke runs.
     */
    public BrazeSupportInvoker(int i) {
        this.selector = i;
    }

    @Override
    public Object invoke() {
        // The case numbers are the contract with whoever constructs instances. Renumbering or
        // removing a case changes which call existing callers get, with no error to signal it.
        switch (selector) {
            case 0:
                // Selectors 0 to 6 call static methods on the geofence manager type and pass no
                // arguments, so they need no captured state.
                return BrazeGeofenceManager.t();

            case 1:
                return BrazeGeofenceManager.w();

            case 2:
                return BrazeGeofenceManager.k();

            case 3:
                return BrazeGeofenceManager.E();

            case 4:
                return BrazeGeofenceManager.B();

            case 5:
                return BrazeGeofenceManager.p();

            case 6:
                return BrazeGeofenceManager.z();

            case 7:
                return ((BrazeGeofenceManager.Companion) null).h();

            case 8:
                return ((BrazeGeofenceManager.Companion) null).a();

            case 9:
                return ((BrazeGeofenceManager.Companion) null).b();

            case 10:
                return ((BrazeGeofenceManager.Companion) null).c();

            case 11:
                return ((BrazeGeofenceManager.Companion) null).f();

            case 12:
                // Selectors 12 to 22 call no-argument static methods on model types: banner,
                // feature flag, four on card, location, and three on properties.
                return Banner.b();

            case 13:
                return FeatureFlag.b();

            case 14:
                // Selectors 14 and 26 make the identical call, with Boolean.FALSE and the same
                // Q_2.f value. Callers using either number get the same result, and editing one
                // case leaves the other unchanged.
                return d_2.K(Boolean.FALSE, Q_2.f);

            case 15:
                return Card.j();

            case 16:
                return Card.g();

            case 17:
                return Card.k();

            case 18:
                return Card.b();

            case 19:
                return BrazeLocation.b();

            case 20:
                return BrazeProperties.d();

            case 21:
                return BrazeProperties.b();

            case 22:
                return BrazeProperties.c();

            // Each Library takes six arguments: a name, a description, two addresses, a Licence
            // constant (Apache 2, MIT or BSD here), then the licence-text address. The third
            // argument is null for one entry and the fourth for another, so code reading those
            // values must allow null. The twenty entries go into a new array on every invoke
            // before being passed to u_2.h. Their order here is the order handed on, so inserting
            // an entry shifts the position of every entry after it.
            case 23:
                // Open-source libraries shown on the licences screen.
                return u_2.h(new Library[]{
                        new Library("Kotlin", "Kotlin is a cross-platform, statically typed, general-purpose programming language with type inference", "https://github.com/JetBrains/kotlin", "https://kotlinlang.org/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/JetBrains/kotlin/master/license/LICENSE.txt"),
                        new Library("Kotlin Coroutines", "Kotlin Coroutines is a new way of writing asynchronous, non-blocking code", "https://github.com/Kotlin/kotlinx.coroutines", "https://kotlinlang.org/docs/reference/coroutines-overview.html", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/Kotlin/kotlinx.coroutines/master/LICENSE.txt"),
                        new Library("AndroidX", "AndroidX is the open-source project that the Android team uses to develop, test, package, version and release libraries within Jetpack.", null, "https://developer.android.com/jetpack/androidx", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/androidx/androidx/androidx-master-dev/LICENSE.txt"),
                        new Library("Dagger", "Dagger is a fully static, compile-time dependency injection framework for Java, Kotlin, and Android", "https://github.com/google/dagger", "https://dagger.dev/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/google/dagger/master/LICENSE.txt"),
                        new Library("Retrofit", "A type-safe HTTP client for Android and the JVM", "https://github.com/square/retrofit", "https://square.github.io/retrofit/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/square/retrofit/master/LICENSE.txt"),
                        new Library("Material Components", "Modular and customizable Material Design UI components for Android", "https://github.com/material-components/material-components-android", "https://material.io/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/material-components/material-components-android/master/LICENSE"),
                        new Library("Lottie", "Lottie is a library for Android, iOS, Web, and Windows that parses Adobe After Effects animations exported as json with Bodymovin and renders them natively on mobile and on the web", "https://github.com/airbnb/lottie-android", "http://airbnb.io/lottie", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/airbnb/lottie-android/master/LICENSE"),
                        new Library("Firebase", "Firebase is Google's mobile platform that helps you quickly develop high-quality apps and grow your business", "https://github.com/firebase/firebase-android-sdk", "https://firebase.google.com/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/firebase/firebase-android-sdk/master/LICENSE"),
                        new Library("Picasso", "A powerful image downloading and caching library for Android", "https://github.com/square/picasso", "https://square.github.io/picasso/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/square/picasso/master/LICENSE.txt"),
                        new Library("Moshi", "A modern JSON library for Kotlin and Java", "https://github.com/square/moshi", "https://square.github.io/moshi/1.x/moshi/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/square/moshi/master/LICENSE.txt"),
                        new Library("ZXing", "ZXing (\"Zebra Crossing\") barcode encoding/decoding library for Java, Android", "https://github.com/zxing/zxing", "https://zxing.org", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/zxing/zxing/master/LICENSE"),
                        new Library("Mockito", "Most popular Mocking framework for unit tests written in Java", "https://github.com/mockito/mockito", "https://site.mockito.org/", Licence.MIT, "https://raw.githubusercontent.com/mockito/mockito/release/3.x/LICENSE"),
                        new Library("Mockito Kotlin", "A small library that provides helper functions to work with Mockito in Kotlin", "https://github.com/nhaarman/mockito-kotlin", null, Licence.MIT, "https://raw.githubusercontent.com/nhaarman/mockito-kotlin/2.x/LICENSE"),
                        new Library("Truth", "Fluent assertions for Java and Android", "https://github.com/google/truth", "https://truth.dev/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/google/truth/master/LICENSE"),
                        new Library("Hamcrest", "Hamcrest is a framework for writing matcher objects allowing 'match' rules to be defined declaratively", "https://github.com/hamcrest/JavaHamcrest", "http://hamcrest.org/", Licence.BSD, "https://raw.githubusercontent.com/hamcrest/JavaHamcrest/master/LICENSE.txt"),
                        new Library("ktlint", "An anti-bikeshedding Kotlin linter with built-in formatter", "https://github.com/pinterest/ktlint", "https://ktlint.github.io/", Licence.MIT, "https://raw.githubusercontent.com/pinterest/ktlint/master/LICENSE"),
                        new Library("Detekt", "An anti-bikeshedding Kotlin linter with built-in formatter", "https://github.com/detekt/detekt", "https://detekt.github.io/detekt/", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/detekt/detekt/master/LICENSE"),
                        new Library("Adyen", "Adyen Components for Android allows you to accept in-app payments by providing you with the building blocks you need to create a checkout experience.", "https://github.com/Adyen/adyen-android", "https://www.adyen.com/", Licence.MIT, "https://raw.githubusercontent.com/Adyen/adyen-android/develop/LICENSE"),
                        new Library("Braintree", "Resources and tools for developers to integrate Braintree's global payments platform.", "https://github.com/braintree/braintree_android", "developers.braintreepayments.com", Licence.MIT, "https://raw.githubusercontent.com/braintree/braintree_android/master/LICENSE"),
                        new Library("Snowplow", "The behavioral data delivery platform for data teams", "https://github.com/snowplow/snowplow-android-tracker", "https://snowplowanalytics.com", Licence.APACHE_LICENSE_2, "https://raw.githubusercontent.com/snowplow/snowplow-android-tracker/master/LICENSE")});

            case 24:
                // Selectors 24 and 25 reach their methods through the static Companion field of
                // the notification payload type.
                return BrazeNotificationPayload.Companion.h();

            case 25:
                return BrazeNotificationPayload.Companion.e();

            case 26:
                // Same call as selector 14.
                return d_2.K(Boolean.FALSE, Q_2.f);

            case 27:
                // Selector 27 calls the HTML helper with no arguments.
                return HtmlUtils.a();

            case 28:
                return BrazeFileUtils.g();

            // Selector 28 and the default both call the file helper, but through different
            // methods. The default also catches every out-of-range selector.
            default:
                return BrazeFileUtils.a();
        }
    }
}
