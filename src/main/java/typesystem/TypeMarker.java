/*
 * An abstract class with no members, which serves only as a base that other types can extend.
 */
package typesystem;

public abstract class TypeMarker {
}
