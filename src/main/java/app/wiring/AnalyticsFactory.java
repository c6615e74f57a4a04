/*
 * Hands out one object per call to get(), picked by the kind fixed at construction. Kinds 0 to 6
 * each create a new instance of a different class. Kind 7 and every other value build a schema
 * that pairs string labels with payload subclasses and finish it with a converter singleton.
 */
package app.wiring;

import android.os.Build;

import com.garsatia.core.util.security.RootCheckerNative;

import de.braberio.hybrid.ui.entity.EcommercePayload$Add;
import de.braberio.hybrid.ui.entity.EcommercePayload$Impressions;
import de.braberio.hybrid.ui.entity.EcommercePayload$Remove;
import de.braberio.hybrid.ui.entity.EcommercePayload$View;
import de.braberio.hybrid.ui.entity.PostMessage$AbTestMessage;
import de.braberio.hybrid.ui.entity.PostMessage$AdjustMessage;
import de.braberio.hybrid.ui.entity.PostMessage$BehaviourMessage;
import de.braberio.hybrid.ui.entity.PostMessage$EcommerceMessage;
import de.braberio.hybrid.ui.entity.PostMessage$FirebaseEventMessage;
import de.braberio.hybrid.ui.entity.PostMessage$PageViewMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsConfig;
import app.analytics.AnalyticsConfigFactory;
import app.booking.ExternalBookingNavigator;
import app.featureflag.FeatureFlagNames;
import app.json.EventSchemaBuilder;
import app.preference.PreferenceGate;
import app.remoteconfig.DefaultRemoteConfig;
import app.renderer.ActionConverter;
import app.renderer.PostMessageBody;
import app.renderer.PostMessageConverter;
import app.tickets.NoOpItem;
import di.provider.ObjectFactory;

public final class AnalyticsFactory implements ObjectFactory {
    public final int kind;

    public AnalyticsFactory(int i, Object obj) {
        this.kind = i;
    }

    @Override // di.provider.ObjectFactory
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new NoOpItem();
            case 1:
                return new ExternalBookingNavigator();
            case 2:
                return new FeatureFlagNames();
            case 3:
                // The config wraps whatever AnalyticsConfigFactory.create() returns on this call.
                return new AnalyticsConfig(AnalyticsConfigFactory.create());
            case 4:
                // The flag is true only when the device runs API level 26 or later, and it is
                // checked each time get() runs, not at construction.
                return new PreferenceGate(Build.VERSION.SDK_INT >= 26);
            case 5:
                return new DefaultRemoteConfig();
            case 6:
                return new RootCheckerNative();
            case 7:
                // The label list and the subtype list start empty and grow in step, so 'add' and
                // EcommercePayload$Add end up at the same index; the uniqueness check runs against
                // the starting label list before 'add' is appended.
                List emptyList = Collections.emptyList();
                List emptyList2 = Collections.emptyList();
                if (emptyList.contains("add")) {
                    throw new IllegalArgumentException("Labels must be unique.");
                }
                ArrayList arrayList = new ArrayList(emptyList);
                arrayList.add("add");
                ArrayList arrayList2 = new ArrayList(emptyList2);
                arrayList2.add(EcommercePayload$Add.class);
                // The builder takes the base type app.renderer.EcommercePayload, the key string
                // 'action' and the first label/type pair. addType then chains the remove, view and
                // impressions pairs in that order, and build takes the ActionConverter singleton.
                return new EventSchemaBuilder(app.renderer.EcommercePayload.class, "action", arrayList, arrayList2, null).addType(EcommercePayload$Remove.class, "remove").addType(EcommercePayload$View.class, "view").addType(EcommercePayload$Impressions.class, "impressions").build(ActionConverter.INSTANCE);
            default:
                // Any kind other than 0 to 7 lands here and builds the same kind of schema for
                // PostMessageBody, using the key 'name' and pairing 'event' with
                // PostMessage$BehaviourMessage as the first entry.
                List emptyList3 = Collections.emptyList();
                List emptyList4 = Collections.emptyList();
                if (emptyList3.contains("event")) {
                    throw new IllegalArgumentException("Labels must be unique.");
                }
                ArrayList arrayList3 = new ArrayList(emptyList3);
                arrayList3.add("event");
                ArrayList arrayList4 = new ArrayList(emptyList4);
                arrayList4.add(PostMessage$BehaviourMessage.class);
                // Five more label/type pairs follow in order (ecom, pageview, abtest, adjust,
                // firebase), then build takes the PostMessageConverter singleton.
                return new EventSchemaBuilder(PostMessageBody.class, "name", arrayList3, arrayList4, null).addType(PostMessage$EcommerceMessage.class, "ecom").addType(PostMessage$PageViewMessage.class, "pageview").addType(PostMessage$AbTestMessage.class, "abtest").addType(PostMessage$AdjustMessage.class, "adjust").addType(PostMessage$FirebaseEventMessage.class, "firebase").build(PostMessageConverter.INSTANCE);
        }
    }
}
