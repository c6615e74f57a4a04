/*
 * Its b refuses a stream by calling c with REFUSED_STREAM and null.
 */
package du;

public final class h_2 extends i_2 {

    @Override
    public final void b(x_2 stream) {
        stream.c(b_2.REFUSED_STREAM, null);
    }
}
