/*
 * Describes an inline class by the name and type of its underlying property.
 */
package app.resolve

import app.names.ColorLongValue
import app.types.TypeCarrier

class InlineClassRepresentation(val underlyingPropertyName: ColorLongValue, val underlyingType: TypeCarrier) :
    ClassRepresentationBase() {
    /**
     * Names match by equality alone.
     */
    override fun isUnderlyingPropertyName(name: ColorLongValue) = underlyingPropertyName == name

    override fun toString(): String =
        "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
