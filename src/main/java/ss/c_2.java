/*
 * Interface keyed by names: a yields a collection for an FqName, b answers yes or no for an FqName
 * and Name pair, and c returns a ClassDescriptor for a ClassId.
 */
package ss;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface c_2 {
    boolean b(kotlin.reflect.jvm.internal.impl.name.FqName path, Name key);

    ClassDescriptor c(kotlin.reflect.jvm.internal.impl.name.ClassId id);

    Collection a(kotlin.reflect.jvm.internal.impl.name.FqName path);
}
