package frametext;

import androidx.databinding.ObservableBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What FrameTextBinding shows: one clickable line of text (a string resource) in a frame that is
 * shown while visible is true.
 */
public class FrameTextModel {
    public final ObservableBoolean visible;
    public final int textResId;
    public final Function0<Unit> onClick;

    public FrameTextModel(int textResId, boolean visible, Function0<Unit> onClick) {
        this.textResId = textResId;
        this.visible = new ObservableBoolean(visible);
        this.onClick = onClick;
    }

    /** A frame whose visibility follows a flag held elsewhere (a screen's error block). */
    public FrameTextModel(int textResId, ObservableBoolean visible, Function0<Unit> onClick) {
        this.textResId = textResId;
        this.visible = visible;
        this.onClick = onClick;
    }
}
