package app.eldanor;

import kotlin.Unit;

import yt.H_2;

public final class UpstreamCollector implements yt.g_2 {
    public final int mode;
    public final H_2 upstream;

    public UpstreamCollector(H_2 upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    /**
     * Wraps the collector in a SourceCollector and forwards it upstream. COROUTINE_SUSPENDED is
     * passed back unchanged so the caller suspends. Any other result becomes Unit.INSTANCE.
     */
    @Override
    public final Object b(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object result;
        switch (this.mode) {
            case 0:
                result = this.upstream.b(new SourceCollector(collector, 0), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            // Every mode other than 0 maps to SourceCollector mode 1.
            default:
                result = this.upstream.b(new SourceCollector(collector, 1), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
