// Stands in for androidx.activity's ComponentActivity.ReportFullyDrawnExecutorImpl (package-private in
// the library) under the name the sources give it: the executor keeps the one runnable waiting for
// the next frame in [b]; the task it posts runs it once and clears it.
package androidx.activity;

import java.util.concurrent.Executor;

public final class m_2 implements Executor {
    /** The runnable waiting to run, or null. */
    public Runnable b;

    @Override
    public void execute(Runnable runnable) {
        b = runnable;
    }
}
