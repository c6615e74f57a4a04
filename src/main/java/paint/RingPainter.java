/*
 * Holds the paints, path and derived colors for drawing a ring, plus static gradient stop tables.
 * The constructor sets the base paint to fill style, derives the colors from opaque black through
 * applyColor and makes the line paint transparent.
 */
package paint;

import androidx.core.graphics.ColorUtils;

import android.graphics.Paint;
import android.graphics.Path;

public final class RingPainter {
    public static final int[] colors;
    public static final float[] positions;
    public static final int[] sweepColors;
    public static final float[] sweepPositions;
    public final Paint basePaint = new Paint(4);
    public final Path path = new Path();
    public final Paint fillPaint = new Paint();
    /**
     * Copied from basePaint during field initialization, before the constructor sets FILL style,
     * so later changes to basePaint do not reach this paint.
     */
    public final Paint highlightPaint = new Paint(this.basePaint);
    public final Paint linePaint = new Paint();
    public int fillColor;
    public int startColor;
    public int endColor;

    static {
        colors = new int[]{0, 0, 0};
        positions = new float[]{0.0F, 0.5F, 1.0F};
        sweepColors = new int[]{0, 0, 0, 0};
        sweepPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    }

    public RingPainter() {
        this.basePaint.setStyle(Paint.Style.FILL);
        this.applyColor(-16777216);
        this.linePaint.setColor(0);
    }

    public final void applyColor(int color) {
        // Keeps the color's RGB and replaces only its alpha: 68 for the fill, 20 for the start and
        // 0 for the end; opaque black 0xFF000000 gives fill 0x44000000.
        this.fillColor = ColorUtils.setAlphaComponent(color, 68);
        this.startColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.fillPaint.setColor(this.fillColor);
    }
}
