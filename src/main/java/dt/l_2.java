/*
 * Extends qs.l_2 and app.resolve.y_2 with four no-argument accessors G, R, W, X.
 */
package dt;

import app.resolve.y_2;

public interface l_2 extends qs.l_2, y_2 {
    Ps.b_2 G();
    Hh.f_2 R();
    Ls.e_2 W();
    k_2 X();
}
