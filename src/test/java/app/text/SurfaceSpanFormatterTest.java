/*
 * Applies SurfaceSpanFormatter to a plain SpannedString. It checks that exactly one BulletSpan
 * covers characters 0 to 1, coloured with the colorOnSurface that the app theme resolves. It then
 * writes the span to a Parcel and reads it back to compare indent, colour and leading margin.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;
import android.text.SpannedString;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources4.StyleRes;
import theme.ThemeColorResolver;
import ui.spans.BulletSpan;

import static org.junit.Assert.assertEquals;

/** A bullet in the theme's on-surface colour marks the first character; the span survives a parcel. */
@RunWith(RobolectricTestRunner.class)
public class SurfaceSpanFormatterTest {

    @Test
    public void bulletInOnSurfaceColourOnTheFirstCharacter() {
        Context context = RuntimeEnvironment.getApplication();
        SpannedString result = new SurfaceSpanFormatter(new ThemeColorResolver(context))
                .applySurfaceSpan(new SpannedString("Free cancellation"));

        BulletSpan[] spans = result.getSpans(0, result.length(), BulletSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, result.getSpanStart(spans[0]));
        assertEquals(1, result.getSpanEnd(spans[0]));
        // The third argument is the value returned when the themed context does not resolve the
        // attribute.
        int onSurface = MaterialColors.getColor(new ContextThemeWrapper(context, StyleRes.Theme_Flix_App),
                com.google.android.material.R.attr.colorOnSurface, 1);
        assertEquals(onSurface, spans[0].getColor());

        Parcel parcel = Parcel.obtain();
        spans[0].writeToParcel(parcel, 0);
        // Rewinds to the start so that createFromParcel reads the fields in the order
        // writeToParcel wrote them.
        parcel.setDataPosition(0);
        BulletSpan copy = BulletSpan.CREATOR.createFromParcel(parcel);
        // The copy already holds its values, so the parcel can go back to the pool.
        parcel.recycle();
        assertEquals(spans[0].getIndent(), copy.getIndent());
        assertEquals(spans[0].getColor(), copy.getColor());
        // getLeadingMargin(true) is the margin of a paragraph's first line, which is where the
        // bullet is drawn.
        assertEquals(spans[0].getLeadingMargin(true), copy.getLeadingMargin(true));
    }
}
