/*
 * Builds objects on demand, choosing what to build from an int kind fixed at construction. Kind 0
 * forwards get to another Provider3. Every other kind casts delegate to a holder type and reads
 * from it an AppComponent and a second holder of that same type. It then passes both, plus an
 * index, to a new CompositeFactory. No result is cached, so each get on those kinds returns a
 * fresh CompositeFactory; DoubleCheckProvider.wrap can memoize it.
 */
package di.provider;

import app.analytics3.ServiceHub;
import app.core.misc.MultiTypeHolder;
import app.core.misc.SessionLifecycleClient;
import app.braberio.integration.IntegrationHub;
import app.support2.ThreadLocalHolder;
import app.wiring.AppComponent;
import app.wiring.CompositeFactory;

import com.google.firebase.messaging.y_2;

/** Switch block implementation of {@link Provider3}. */
public final class SwitchProvider implements Provider3 {
  /**
   * Selects the branch in get. Values above 16 and negative values fall to the default branch.
   */
  public final int kind;
  /**
   * Its runtime type must match kind, or get throws ClassCastException. The constructor does not
   * check this.
   */
  public final Object delegate;

  public SwitchProvider(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    // The CompositeFactory index is not the kind. Kinds 1 and 2 pass 1 and 2, and kind 3 passes 0.
    // From kind 4 on, the index is kind minus one, so kind 9 passes 8 and the default branch
    // passes 16.
    switch (kind) {
      case 0:
        // Delegates without wrapping; whether this call memoizes depends on the delegate.
        return ((Provider3) delegate).get();
      case 1:
        SessionLifecycleClient activityClassProviderHolder = (SessionLifecycleClient) delegate;
        return new CompositeFactory((AppComponent) activityClassProviderHolder.config, (SessionLifecycleClient) activityClassProviderHolder.handle, 1);
      case 2:
        MultiTypeHolder deepLinkParserRegistryHolder = (MultiTypeHolder) delegate;
        return new CompositeFactory((AppComponent) deepLinkParserRegistryHolder.owner, (MultiTypeHolder) deepLinkParserRegistryHolder.holder, 2);
      case 3:
        SessionLifecycleClient activityClassProviderHolder2 = (SessionLifecycleClient) delegate;
        // Kind 3 is the only case that passes index 0.
        return new CompositeFactory((AppComponent) activityClassProviderHolder2.config, (SessionLifecycleClient) activityClassProviderHolder2.handle, 0);
      case 4:
        ServiceHub navControllerHolder = (ServiceHub) delegate;
        return new CompositeFactory((AppComponent) navControllerHolder.component, (ServiceHub) navControllerHolder.parent, 3);
      case 5:
        y_2 currentActivityHolder = (y_2) delegate;
        return new CompositeFactory((AppComponent) currentActivityHolder.b, (y_2) currentActivityHolder.c, 4);
      case 6:
        IntegrationHub integrationHubDefinitionHolder = (IntegrationHub) delegate;
        return new CompositeFactory((AppComponent) integrationHubDefinitionHolder.first, (IntegrationHub) integrationHubDefinitionHolder.second, 5);
      case 7:
        MultiTypeHolder deepLinkParserRegistryHolder2 = (MultiTypeHolder) delegate;
        return new CompositeFactory((AppComponent) deepLinkParserRegistryHolder2.owner, (MultiTypeHolder) deepLinkParserRegistryHolder2.holder, 6);
      case 8:
        SessionLifecycleClient activityClassProviderHolder3 = (SessionLifecycleClient) delegate;
        return new CompositeFactory((AppComponent) activityClassProviderHolder3.config, (SessionLifecycleClient) activityClassProviderHolder3.handle, 7);
      case 9:
        ServiceHub navControllerHolder2 = (ServiceHub) delegate;
        return new CompositeFactory((AppComponent) navControllerHolder2.component, (ServiceHub) navControllerHolder2.parent, 8);
      case 10:
        y_2 currentActivityHolder2 = (y_2) delegate;
        return new CompositeFactory((AppComponent) currentActivityHolder2.b, (y_2) currentActivityHolder2.c, 9);
      case 11:
        ThreadLocalHolder cityRepositoryHolder = (ThreadLocalHolder) delegate;
        // ThreadLocalHolder exposes its two parts through getPayload and getState rather than
        // fields. The same AppComponent and holder casts apply.
        return new CompositeFactory((AppComponent) cityRepositoryHolder.getPayload(), (ThreadLocalHolder) cityRepositoryHolder.getState(), 10);
      case 12:
        MultiTypeHolder deepLinkParserRegistryHolder3 = (MultiTypeHolder) delegate;
        return new CompositeFactory((AppComponent) deepLinkParserRegistryHolder3.owner, (MultiTypeHolder) deepLinkParserRegistryHolder3.holder, 11);
      case 13:
        SessionLifecycleClient activityClassProviderHolder4 = (SessionLifecycleClient) delegate;
        return new CompositeFactory((AppComponent) activityClassProviderHolder4.config, (SessionLifecycleClient) activityClassProviderHolder4.handle, 12);
      case 14:
        ServiceHub navControllerHolder3 = (ServiceHub) delegate;
        return new CompositeFactory((AppComponent) navControllerHolder3.component, (ServiceHub) navControllerHolder3.parent, 13);
      case 15:
        y_2 currentActivityHolder3 = (y_2) delegate;
        return new CompositeFactory((AppComponent) currentActivityHolder3.b, (y_2) currentActivityHolder3.c, 14);
      case 16:
        MultiTypeHolder deepLinkParserRegistryHolder4 = (MultiTypeHolder) delegate;
        return new CompositeFactory((AppComponent) deepLinkParserRegistryHolder4.owner, (MultiTypeHolder) deepLinkParserRegistryHolder4.holder, 15);
      default:
        // Reached for kind 17 and above and for negative kinds. It always builds index 16 from a
        // SessionLifecycleClient.
        SessionLifecycleClient activityClassProviderHolder5 = (SessionLifecycleClient) delegate;
        return new CompositeFactory((AppComponent) activityClassProviderHolder5.config, (SessionLifecycleClient) activityClassProviderHolder5.handle, 16);
    }
  }
}
