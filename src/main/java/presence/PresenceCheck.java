/*
 * Passes its three arguments unchanged to the PresenceRule constructor.
 */
package presence;

public final class PresenceCheck extends PresenceRule {
  public PresenceCheck(boolean needED, boolean isSync, Presence presence) {
    super(needED, isSync, presence);
  }
}
