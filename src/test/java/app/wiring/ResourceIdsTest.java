/*
 * Reflects over the six resource tables and, for each static int field, asks the app's Resources
 * for the entry name of the field's value, which must equal the field's name.
 */
package app.wiring;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;

/** The resource ids that the code spells as numbers name the resources that the linked table holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsResolveToTheirNamedResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Class<?>[] tables = {IdRes.class, LayoutRes.class, DrawableRes.class, AnimRes.class, MiscRes.class, XmlRes.class};
        for (Class<?> table : tables) {
            for (Field field : table.getDeclaredFields()) {
                // Instance fields and fields of other types are skipped; getInt(null) below works
                // only on static fields.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
                int id = field.getInt(null);
                // The message names the table and field, so a failure points at the constant; an
                // id that the app's resources lack makes getResourceEntryName throw.
                assertEquals(table.getSimpleName() + "." + field.getName(),
                        field.getName(), resources.getResourceEntryName(id));
            }
        }
    }
}
