/*
 * Interface of four lookups, each returning a collection for a ClassDescriptor; b also takes a
 * Name key.
 */
package ss;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface b_2 {
    Collection a(ClassDescriptor target);

    Collection b(Name key, ClassDescriptor target);

    Collection d(ClassDescriptor target);

    Collection e(ClassDescriptor target);
}
