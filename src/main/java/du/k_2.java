/*
 * Task that has the connection's writer w run k(f, g, true) and always returns -1L.
 */
package du;

import java.io.IOException;

public final class k_2 extends Zt.a_2 {
    public final p_2 e;
    public final int f;
    public final int g;

    public k_2(String connectionName, p_2 connection, int firstValue, int secondValue) {
        super(connectionName, true);
        this.e = connection;
        this.f = firstValue;
        this.g = secondValue;
    }

    @Override
    public final long a() {
        int first = this.f;
        int second = this.g;
        p_2 transport = this.e;
        try {
            transport.w.k(first, second, true);
        } catch (IOException e) {
            // A failed write is reported to the connection's b instead of propagating, so the task
            // itself ends normally.
            transport.b(e);
        }
        return -1L;
    }
}
