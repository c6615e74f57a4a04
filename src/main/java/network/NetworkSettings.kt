package network

/** The app's network settings, handed to the API client factory. */
class NetworkSettings
