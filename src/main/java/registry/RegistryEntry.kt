package registry

/** An entry of a registry keyed by name (app.dispatch4.TaggedHolder's register, find and copy). */
interface RegistryEntry
