/*
 * Timeout hook for stream m: j cancels the stream and may queue a ping task on the connection's
 * queue h; k turns i() reporting true into a SocketTimeoutException thrown without a throws
 * clause.
 */
package du;

import java.net.SocketTimeoutException;

public final class w_2 extends ku.d_2 {
    public final x_2 m;

    public w_2(x_2 stream) {
        this.m = stream;
    }

    @Override
    public final void j() {
        this.m.e(b_2.CANCEL);
        p_2 connection = this.m.b;
        synchronized (connection) {
            long observed = connection.n;
            long expected = connection.m;
            // A ping is queued only once n has caught up with m: m=3, n=2 returns early, while
            // m=3, n=3 sets m to 4.
            if (observed < expected) {
                return;
            }
            connection.m = expected + 1L;
            // Adds 1000000000 ns, one second from now.
            connection.o = System.nanoTime() + 1000000000;
        }
        Zt.b_2 queue = connection.h;
        String name = atd.a.a_2.o(new StringBuilder(), connection.c, " ping");
        queue.c(new Yt.f_2(name, connection, 3), 0L);
    }

    public final void k() {
        try {
            if (i()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
