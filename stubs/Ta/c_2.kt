// Stands in for Firebase Crashlytics' file store (no registry serves Crashlytics), under the obfuscated
// name the sources give it: [c] is the folder Crashlytics keeps its files in.
package Ta

import java.io.File

class c_2(@JvmField val c: File)
