/*
 * Task that cancels stream g on connection f, choosing its steps by mode e. Modes 0 and 1 both
 * write CANCEL for the stream through the writer w and then remove the id from f.y under f's lock;
 * any other mode only removes the id. Both constructors keep only the connection, stream id and
 * mode, and the one taking header data fixes mode 0.
 */
package du;

import java.io.IOException;
import java.util.List;

public final class m_2 extends Zt.a_2 {
    public final int e;
    public final p_2 f;
    public final int g;

    public m_2(String connectionName, p_2 connection, int streamId, Object payload, int mode) {
        super(connectionName, true);
        this.e = mode;
        this.f = connection;
        this.g = streamId;
    }

    public m_2(String connectionName, p_2 connection, int streamId, List responseHeaders, boolean inFinished) {
        super(connectionName, true);
        this.e = 0;
        this.f = connection;
        this.g = streamId;
    }

    private final long b() {
        try {
            if (false) {
                throw (IOException) null;
            }
            f.w.p(g, b_2.CANCEL);
            synchronized (f) {
                f.y.remove(g);
            }
        } catch (IOException e) {
        }
        return -1L;
    }

    private final long c() {
        try {
            if (false) {
                throw (IOException) null;
            }
            f.w.p(g, b_2.CANCEL);
            synchronized (f) {
                f.y.remove(g);
            }
        } catch (IOException e) {
        }
        return -1L;
    }

    @Override
    public final long a() {
        switch (this.e) {
            case 0: return b();
            case 1: return c();
            default: {
                // No CANCEL is written on this path, so the stream is only forgotten locally.
                synchronized (f) {
                    f.y.remove(g);
                }
                return -1L;
            }
        }
    }
}
