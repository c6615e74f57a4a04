package presence;

/**
 * A presence rule: whether the value needs an ED (needED), whether it is checked in a
 * synchronous pass (isSync), and which {@link Presence} it expects.
 */
public abstract class PresenceRule {
  public final boolean needED;
  public final boolean isSync;
  public final Presence presence;

  protected PresenceRule(boolean needED, boolean isSync, Presence presence) {
    this.needED = needED;
    this.isSync = isSync;
    this.presence = presence;
  }
}
