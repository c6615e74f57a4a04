package session

/** The signed-in user's session as a screen holds it; [kind] names the screen it was made for. */
class UserSession(val kind: Int)
