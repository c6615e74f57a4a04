package app.start;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The start's click and type steps on Compose content (screens set with setContent or a
 * ComposeView), which holds no Android views to find: a node is found by its text, content
 * description or test tag in the semantics tree, and its click or set-text action is run, on the
 * node or the nearest ancestor that has it.
 */
public final class ComposeSteps {

    private ComposeSteps() {
    }

    /** Clicks the Compose node shown with [target]; false if there is none. */
    public static boolean click(View root, String target) {
        SemanticsNode node = findActionNode(root, target, SemanticsActions.INSTANCE.getOnClick());
        if (node == null) return false;
        AccessibilityAction<Function0<Boolean>> action = get(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        return true;
    }

    /** Sets [text] into the Compose text field labelled or tagged [target]; false if there is none. */
    public static boolean type(View root, String target, String text) {
        SemanticsNode node = findActionNode(root, target, SemanticsActions.INSTANCE.getSetText());
        if (node == null) return false;
        AccessibilityAction<Function1<AnnotatedString, Boolean>> action = get(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
        action.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        return true;
    }

    /** Whether Compose content under [root] shows [target] (as a text, content description or test tag). */
    public static boolean shows(View root, String target) {
        List<ViewRootForTest> composeRoots = new ArrayList<>();
        collectComposeRoots(root, composeRoots);
        for (ViewRootForTest composeRoot : composeRoots) {
            if (find(composeRoot.getSemanticsOwner().getUnmergedRootSemanticsNode(), target) != null) return true;
        }
        return false;
    }

    /**
     * A lazy list's row below the fold: each shown Compose list is scrolled to one item after another
     * ([frame] runs the scroll) until [target] shows; false if no list holds it.
     */
    public static boolean scrollTo(View root, String target, Runnable frame) {
        List<ViewRootForTest> composeRoots = new ArrayList<>();
        collectComposeRoots(root, composeRoots);
        List<SemanticsNode> lists = new ArrayList<>();
        for (ViewRootForTest composeRoot : composeRoots) lists(composeRoot.getSemanticsOwner().getUnmergedRootSemanticsNode(), lists);
        for (SemanticsNode list : lists) {
            Function1<Integer, Boolean> scroll = get(list.getConfig(), SemanticsActions.INSTANCE.getScrollToIndex()).getAction();
            try {
                for (int index = 0; !shows(root, target); index++) {
                    scroll.invoke(index);
                    frame.run();
                }
                return true;
            } catch (IllegalArgumentException pastTheLastItem) {
                // This list does not hold it.
            }
        }
        return false;
    }

    private static void lists(SemanticsNode node, List<SemanticsNode> lists) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) lists.add(node);
        for (SemanticsNode child : node.getChildren()) lists(child, lists);
    }

    private static <T> SemanticsNode findActionNode(View root, String target, SemanticsPropertyKey<T> actionKey) {
        List<ViewRootForTest> composeRoots = new ArrayList<>();
        collectComposeRoots(root, composeRoots);
        for (ViewRootForTest composeRoot : composeRoots) {
            SemanticsNode found = find(composeRoot.getSemanticsOwner().getUnmergedRootSemanticsNode(), target);
            for (SemanticsNode node = found; node != null; node = node.getParent()) {
                if (node.getConfig().contains(actionKey)) return node;
            }
        }
        return null;
    }

    private static void collectComposeRoots(View view, List<ViewRootForTest> roots) {
        if (!view.isShown()) return;
        if (view instanceof ViewRootForTest) roots.add((ViewRootForTest) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectComposeRoots(group.getChildAt(i), roots);
        }
    }

    private static SemanticsNode find(SemanticsNode node, String target) {
        if (matches(node.getConfig(), target)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, target);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean matches(SemanticsConfiguration config, String target) {
        if (target.equals(get(config, SemanticsProperties.INSTANCE.getTestTag()))) return true;
        List<AnnotatedString> texts = get(config, SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString text : texts) if (target.contentEquals(text.getText())) return true;
        }
        List<String> descriptions = get(config, SemanticsProperties.INSTANCE.getContentDescription());
        return descriptions != null && descriptions.contains(target);
    }

    private static <T> T get(SemanticsConfiguration config, SemanticsPropertyKey<T> key) {
        return config.contains(key) ? config.get(key) : null;
    }
}
