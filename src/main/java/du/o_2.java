/*
 * Task that passes amount g and stream id f, in that order, to the connection writer's t; an
 * IOException goes to the connection's b and -1L is returned either way.
 */
package du;

import java.io.IOException;

public final class o_2 extends Zt.a_2 {
    public final p_2 e;
    public final int f;
    public final long g;

    public o_2(String connectionName, p_2 connection, int streamId, long amount) {
        super(connectionName, true);
        this.e = connection;
        this.f = streamId;
        this.g = amount;
    }

    @Override
    public final long a() {
        p_2 connection = this.e;
        try {
            y_2 writer = connection.w;
            int streamId = this.f;
            writer.t(g, streamId);
        } catch (IOException e) {
            connection.b(e);
        }
        return -1L;
    }
}
