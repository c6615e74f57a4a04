package ss;

import Os.g_2;

import java.util.Collection;

import app.resolve.f_2;

/**
 * b tests a path and key, c resolves an id, and a lists by path.
 */
public interface c_2 {
    boolean b(Os.c_2 path, g_2 key);

    f_2 c(Os.b_2 id);

    Collection a(Os.c_2 path);
}
