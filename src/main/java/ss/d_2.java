/*
 * Single predicate deciding, for a ClassDescriptor, whether a given SimpleFunctionDescriptor
 * passes.
 */
package ss;

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface d_2 {
    boolean c(ClassDescriptor target, SimpleFunctionDescriptor candidate);
}
