/*
 * Holds one UserSource, fixed at construction, and adds no behavior of its own.
 */
package app.user.data;

import userdata.UserSource;

public final class UserHolder {
    public final UserSource userSource;

    public UserHolder(UserSource userSource) {
        this.userSource = userSource;
    }
}
