package observers

/**
 * Gets the updates that ObserverRegistry posts for the key it subscribed to, each as its own copy
 * of the posted map.
 */
interface Observer {
    fun onChanged(data: Map<String, Any>)
}
