// Stand-in for the Usercentrics SDK's key-value storage under the name the sources give it
// (app.storage): the shared preferences that the consent SDK keeps its state in.
package app.storage

import android.content.SharedPreferences

class KeyValueStorage(val preferences: SharedPreferences)
