/*
 * Exposes the update dialog's view ids as static fields copied from the R.id constants when the
 * class loads.
 */
package app.ui;

public abstract class UpdateDialogIds {

    public static int vsu_dismiss = R.id.vsu_dismiss,
            vsu_soft_update_logo = R.id.vsu_soft_update_logo,
            vsu_subtitle = R.id.vsu_subtitle,
            vsu_title = R.id.vsu_title,
            vsu_update = R.id.vsu_update;
}
