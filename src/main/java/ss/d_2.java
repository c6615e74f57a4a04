package ss;

import app.payment.session.s_2;

import app.resolve.f_2;

/**
 * A single check that takes a target and a candidate and returns a boolean.
 */
public interface d_2 {
    boolean c(f_2 target, s_2 candidate);
}
