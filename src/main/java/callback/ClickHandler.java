package callback;

import android.view.View;

/** A data binding that handles the clicks of its views: sourceId names the view's callback. */
public interface ClickHandler {
    void onClick(View view, int sourceId);
}
