// Stand-in for the Usercentrics SDK's banner analytics events (which button on which layer), which no
// registry serves, under the name the sources give them (consent.ConsentEventType).
package consent

enum class ConsentEventType {
    ACCEPT_ALL_FIRST_LAYER,
    DENY_ALL_FIRST_LAYER,
    SAVE_FIRST_LAYER,
    ACCEPT_ALL_SECOND_LAYER,
    DENY_ALL_SECOND_LAYER,
    SAVE_SECOND_LAYER
}
