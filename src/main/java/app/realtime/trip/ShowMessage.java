/*
 * Immutable value carrying one message resource id, which alone decides equality and hash.
 */
package app.realtime.trip;

import strings.HashUtils;

public final class ShowMessage {
    public final int messageResId;

    public ShowMessage(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two ShowMessage objects are equal when they are the same reference or carry the same id.
        if (this != obj) {
            return (obj instanceof ShowMessage) && this.messageResId == ((ShowMessage) obj).messageResId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, which stays consistent with equals.
        return this.messageResId;
    }

    @Override
    public final String toString() {
        return HashUtils.buildString(new StringBuilder("ShowMessage(messageResId="), this.messageResId, ")");
    }
}
