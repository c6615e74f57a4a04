package impression;

/** The items an impression list is built from: their number and the item at a position. */
public interface ImpressionSource {
    int count();

    Object itemAt(int index);
}
