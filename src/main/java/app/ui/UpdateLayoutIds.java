/*
 * Exposes the force and soft update layout ids, copied from R.layout when the class loads.
 */
package app.ui;

public abstract class UpdateLayoutIds {

    public static int view_force_update = R.layout.view_force_update,
            view_soft_update = R.layout.view_soft_update;
}
