/*
 * Groups the class locator and key-value storage that are passed around together as consent
 * dependencies.
 */
package app.cyvotra

import app.storage.KeyValueStorage
import app.reflection.ClassLocator

class ConsentDependencies(
    val classLocator: ClassLocator,
    val keyValueStorage: KeyValueStorage,
)
