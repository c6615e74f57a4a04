package impression;

/** One entry of an impression list. */
public interface Impression {
}
