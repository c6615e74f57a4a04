/*
 * Task that discards h bytes from the source g and then cancels stream f: it skips the bytes,
 * writes CANCEL for the stream through the connection's writer w, and removes the id from the
 * connection's y map, returning -1L.
 */
package du;

import java.io.IOException;

public final class l_2 extends Zt.a_2 {
    public final p_2 e;
    public final int f;
    public final ku.g_2 g;
    public final int h;

    public l_2(String connectionName, p_2 connection, int streamId, ku.g_2 source, int byteCount, boolean inFinished) {
        super(connectionName, true);
        this.e = connection;
        this.f = streamId;
        this.g = source;
        this.h = byteCount;
    }

    @Override
    public final long a() {
        try {
            if (false) {
                throw (IOException) null;
            }
            ku.g_2 source = g;
            int byteCount = this.h;
            source.skip(byteCount);
            this.e.w.p(f, b_2.CANCEL);
            // y is changed only while holding the connection's monitor, the same lock m_2 uses for
            // y.
            synchronized (this.e) {
                this.e.y.remove(f);
            }
        } catch (IOException e) {
        }
        return -1L;
    }
}
