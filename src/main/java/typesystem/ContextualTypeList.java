/*
 * A type list tied to one TypeDescriptor. The descriptor is kept in context and is also wrapped in
 * a new TypeAttribute that goes to the superclass.
 */
package typesystem;

import attributes.TypeAttribute;

import java.util.List;

import types.model.TypeDescriptor;

public final class ContextualTypeList extends AbstractTypeList {
    public final TypeDescriptor context;

    public ContextualTypeList(List list, TypeDescriptor context) {
        super(list, new TypeAttribute(11, context));
        this.context = context;
    }
}
