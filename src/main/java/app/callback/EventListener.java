/*
 * Callback contract that receives one AttributedType for each delivered event.
 */
package app.callback;

import app.attributes.AttributedType;

public interface EventListener {
    void onEvent(AttributedType attributedType);
}
