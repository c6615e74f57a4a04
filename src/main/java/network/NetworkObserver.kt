package network

/** What NetworkMonitor is to the code that asks it for the current network's transport. */
interface NetworkObserver
