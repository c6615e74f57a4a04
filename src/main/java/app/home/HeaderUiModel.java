/*
 * List model for a header row, identified only by its int titleResId. Its view type is always
 * UiModelType.HEADER's value, 0, so equals compares titleResId alone and two headers with the same
 * id are equal.
 */
package app.home;

import strings.HashUtils;

public final class HeaderUiModel extends UiModel {
    public final int titleResId;
    public final int viewType;

    public HeaderUiModel(int titleResId) {
        this.titleResId = titleResId;
        this.viewType = UiModelType.HEADER.getView();
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderUiModel)) {
            return false;
        }
        HeaderUiModel other = (HeaderUiModel) obj;
        return this.titleResId == other.titleResId;
    }

    @Override
    public final int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals, which also uses only
        // titleResId.
        return titleResId;
    }

    @Override
    public final String toString() {
        return HashUtils.buildString(new StringBuilder("HeaderUiModel(titleResId="), this.titleResId, ")");
    }
}
