package impression;

/** An item at the position (x, y) it was shown at. */
public final class PositionedImpression implements Impression {
    public final float x;
    public final float y;
    public final Object item;

    public PositionedImpression(float x, float y, Object item) {
        this.x = x;
        this.y = y;
        this.item = item;
    }
}
