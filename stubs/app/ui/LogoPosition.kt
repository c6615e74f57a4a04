// Stands in for the consent banner's logo position (a Usercentrics first-layer setting), which no
// registry serves; the sources name it app.ui.LogoPosition.
package app.ui

enum class LogoPosition { LEFT, CENTER, RIGHT }
