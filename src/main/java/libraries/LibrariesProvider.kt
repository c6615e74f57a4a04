package libraries

import app.licence.Library

/** The open-source libraries that the about screen lists, in the order the given source returns them. */
open class LibrariesProvider(private val libraries: () -> List<Library>) {
    operator fun invoke(): List<Library> = libraries()
}
