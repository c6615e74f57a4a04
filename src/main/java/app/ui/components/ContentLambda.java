/*
 * Composable content lambda that resolves the string resource labelResId and draws it as text. The
 * text style comes from the AppTypography read out of the current composition through
 * ThemeBrushes.brushes. When the low two bits of changed equal 2 and the composer is skipping, it
 * skips to the end of its group instead of drawing again.
 */
package app.ui.components;

import kotlin.Unit;
import app.trip.ui.AppTypography;
import app.trip.ui.ThemeBrushes;
import kotlin.jvm.functions.Function2;
import e9.ImageBindingAdapter;
import n0.B2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ContentLambda implements Function2 {
    public final int labelResId;

    public ContentLambda(int labelResId) {
        this.labelResId = labelResId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            String text = ImageBindingAdapter.resolveString(composer, labelResId);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Q(1012452599);
            AppTypography typography = (AppTypography) composerImpl.consume(ThemeBrushes.brushes);
            composerImpl.p(false);
            // Besides the text, only the typography's textStyle and the composer are passed; the
            // other arguments are nulls, zeros and false.
            B2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.styles.textStyle, composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
