/*
 * Holds a single Talsano initializer, fixed at construction, with no behavior of its own.
 */
package app.telneno

import app.talsano.TalsanoInitializer

class GuardHolder(val talsanoGuard: TalsanoInitializer)
