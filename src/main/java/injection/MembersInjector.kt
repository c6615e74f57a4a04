package injection

/**
 * An injector of the object graph written either way round: filling its target in dagger-android's
 * inject or in dagger's injectMembers. Each implementation overrides one of the two, and the other
 * hands the target on to it.
 */
interface MembersInjector : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        inject(instance)
    }
}
