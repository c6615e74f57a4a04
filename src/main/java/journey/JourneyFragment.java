package journey;

import androidx.fragment.app.Fragment;

/**
 * The ticket details screen's journey page. Its injector (app.wiring.InjectorModuleFactory kind 5,
 * app.yc.FlexboxHelper) sets nothing, so it has no injected fields.
 */
public class JourneyFragment extends Fragment {
}
