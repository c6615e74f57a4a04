/*
 * Pairs one string with a selector, so invoke later passes that string to one of thirty
 * single-argument calls and returns the result. The targets span geofence, property, file, image,
 * logging, date, JSON, permission, reflection, validation, web content and URI action helpers.
 * Both fields are final and set once, so an instance always makes the same call with the same
 * string. The string is passed through as stored, with no null or empty check here, so how such
 * input is treated is up to each target.
 */
package app.geofence;

import kotlin.jvm.functions.Function0;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.b_2;
import com.braze.support.c_2;
import com.braze.support.d_2;
import com.braze.support.h_2;
import com.braze.support.i_2;
import com.braze.ui.actions.UriAction;

public final class StringArgInvoker implements Function0 {
    public final int selector;
    /**
     * The sole input to every branch. It is the same value on every invoke of this instance.
     */
    public final String argument;

    /**
     * Takes the string first and the selector second. The selector is not range-checked, so an
     * unknown value ends in the default call.
     */
    public StringArgInvoker(String str, int i) {
        this.selector = i;
        this.argument = str;
    }

    @Override
    public Object invoke() {
        // Cases are grouped by helper type. For example, selectors 5 through 9 all send the string
        // to the logger, differing only in which logger method receives it.
        switch (selector) {
            case 0:
                return ((BrazeGeofenceManager.Companion) null).g(argument);

            case 1:
                return BrazeProperties.e(argument);

            case 2:
                return BrazeFileUtils.d(argument);

            case 3:
                return BrazeFileUtils.i(argument);

            case 4:
                return BrazeImageUtils.p(argument);

            case 5:
                return BrazeLogger.g(argument);

            case 6:
                return BrazeLogger.c(argument);

            case 7:
                return BrazeLogger.e(argument);

            case 8:
                return BrazeLogger.a(argument);

            case 9:
                return BrazeLogger.h(argument);

            case 10:
                return DateTimeUtils.b(argument);

            case 11:
                return JsonUtils.b(argument);

            case 12:
                return JsonUtils.e(argument);

            case 13:
                return PermissionUtils.h(argument);

            case 14:
                return ReflectionUtils.b(argument);

            case 15:
                return ValidationUtils.a(argument);

            case 16:
                return ValidationUtils.k(argument);

            case 17:
                return ValidationUtils.i(argument);

            case 18:
                return WebContentUtils.g(argument);

            case 19:
                return WebContentUtils.l(argument);

            case 20:
                return WebContentUtils.h(argument);

            case 21:
                return b_2.a(argument);

            case 22:
                return c_2.a(argument);

            case 23:
                return c_2.b(argument);

            case 24:
                return d_2.a(argument);

            case 25:
                return h_2.b(argument);

            case 26:
                return i_2.a(argument);

            case 27:
                return UriAction.a(argument);

            case 28:
                return UriAction.j(argument);

            // Selector 29 and any value outside 0 to 28, including negatives, use this URI action
            // call.
            default:
                return UriAction.f(argument);
        }
    }
}
