package app.home;

import collections.ItemList;

import util.CoroutineUtils;

public enum UiModelType {
    /**
     * The view numbers equal the ordinals.
     */
    HEADER(0),
    RECENT(1),
    TYPE(2);

    /**
     * Built once from values(), in declaration order.
     */
    private static final ItemList entries = CoroutineUtils.entriesOf(values());
    private final int view;

    UiModelType(int viewType) {
        this.view = viewType;
    }

    public static ItemList getEntries() {
        return entries;
    }

    public final int getView() {
        return this.view;
    }
}
