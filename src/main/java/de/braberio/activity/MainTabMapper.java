/*
 * Turns a menu item id into the main screen's TabPosition by comparing it against four IdRes ids
 * in turn. Any other value throws IllegalArgumentException, and the exception message includes the
 * id.
 */
package de.braberio.activity;


import app.wiring.IdRes;

public final class MainTabMapper {
    public static MainActivity.TabPosition tabPositionForId(int id) {
        if (id == IdRes.action_booking) {
            return MainActivity.TabPosition.TAB_POSITION_BOOKING;
        }
        if (id == IdRes.action_my_tickets) {
            return MainActivity.TabPosition.TAB_POSITION_MYTICKETS;
        }
        if (id == IdRes.action_stations) {
            return MainActivity.TabPosition.TAB_POSITION_STATIONS;
        }
        if (id == IdRes.action_more) {
            return MainActivity.TabPosition.TAB_POSITION_MORE;
        }
        throw new IllegalArgumentException("Unknown tab position with id: " + id);
    }
}
