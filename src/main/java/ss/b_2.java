package ss;

import Os.g_2;

import java.util.Collection;

import app.resolve.f_2;

/**
 * Four lookups return collections for a target; only b also takes a key.
 */
public interface b_2 {
    Collection a(f_2 target);

    Collection b(g_2 key, f_2 target);

    Collection d(f_2 target);

    Collection e(f_2 target);
}
