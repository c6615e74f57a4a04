package impression;

/** A list of impressions, read by position. */
public interface ImpressionList {
    Impression get(int index);
}
