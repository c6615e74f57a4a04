/*
 * Holds three maps, for types, functions and properties. The constructor takes them in type,
 * function, property order.
 */
package app.kotlin.meta;

import java.util.HashMap;

public final class ClassMaps {
    public final HashMap functionMap;
    public final HashMap propertyMap;
    public final HashMap typeMap;

    public ClassMaps(HashMap typeMap, HashMap functionMap, HashMap propertyMap) {
        this.typeMap = typeMap;
        this.functionMap = functionMap;
        this.propertyMap = propertyMap;
    }
}
