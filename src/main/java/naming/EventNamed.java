package naming;

/** Something that is tracked under a name. */
public interface EventNamed {
    String getEventName();
}
