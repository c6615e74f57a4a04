package presence;

import collections.ItemList;

import util.CoroutineUtils;

public enum Presence {
  PRESENT,
  ABSENT,
  PRESENT_OPTIONAL,
  ABSENT_OPTIONAL;

  /**
   * Built once from values(), so entries follow declaration order.
   */
  private static final ItemList entries = CoroutineUtils.entriesOf(values());

  public static ItemList getEntries() {
    return entries;
  }
}
