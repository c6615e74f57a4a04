/*
 * Closeable store that creates session builders, looks up tokens by query and applies updates to a
 * token.
 */
package app.session;

import app.request.SessionQuery;
import app.request.SessionUpdate;

import java.io.Closeable;

public interface SessionStore extends Closeable {
    SessionBuilder createSession();

    SessionToken query(SessionQuery query);

    void update(SessionToken sessionToken, SessionUpdate update);
}
