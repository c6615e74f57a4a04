/*
 * Empty abstract class with no members, usable only as a base type.
 */
package app.city;

public abstract class CityPickerBase {
}
