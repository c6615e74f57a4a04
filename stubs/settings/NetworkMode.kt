// Stands in for the Usercentrics SDK's network mode (which of its hosts to use), which no registry serves,
// under the name the sources give it (settings.NetworkMode).
package settings

enum class NetworkMode { WORLD, EU }
