// Stands in for an outside SDK's clicked item (unidentified compiled code, under the name the sources give
// it): the value ui.listeners.ClickHandler's type 0 hands its callback.
package ui.listeners

class ActionData(@JvmField val value: Any)
