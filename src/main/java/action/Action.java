package action;

import android.view.View;

/**
 * A click that runs an action: {@link #onClick(View)} runs {@link #run()} (app.survey.answer.SubmitPointAnswer,
 * the survey answer a tap selects and submits).
 */
public abstract class Action implements View.OnClickListener, Runnable {

    @Override
    public final void onClick(View view) {
        run();
    }
}
