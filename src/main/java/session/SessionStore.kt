package session

/** The app's session store, handed to the API client factory and the view models that track the session. */
class SessionStore
