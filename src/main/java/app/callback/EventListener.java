package app.callback;

import app.firebase.AttributedType;

public interface EventListener {
    /**
     * Receives each event as its AttributedType.
     */
    void onEvent(AttributedType attributedType);
}
