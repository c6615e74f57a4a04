// Stands in for the Usercentrics consent SDK's predefined-UI card models (its second layer's cards),
// which no registry serves, under the names the sources give them: a card and its three kinds of content.
package app.checkout.model

import app.model.SwitchSettings

/** One card: its id, title and subtitle, its main toggle, its further toggles and its content. */
class CheckoutSection(
    val id: String,
    val title: String,
    val subtitle: String?,
    val toggle: SwitchSettings?,
    val toggles: List<SwitchSettings>?,
    val content: Any?,
)

/** A message, with a label and its value shown under it when the value is not blank. */
class InfoSection(val message: String, val label: String, val value: String)

/** A list of options, each with its own toggle. */
class OptionsSection(val items: List<OptionItem>)

/** One option: its id, its description and its toggle, if it has one. */
class OptionItem(val id: String, val description: String, val toggle: SwitchSettings?)

/** An info part followed by a footer line (name and value). */
class CompositeSection(val info: InfoSection, val footer: FooterLine)

/** A footer line: its name and value. */
class FooterLine(val name: String, val value: String)
