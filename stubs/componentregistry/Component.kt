// Stands in for Firebase's component registration (no registry serves Firebase at the versions tried),
// under the name the sources give it: a component and the factory that makes it from the container.
package componentregistry

import com.google.firebase.components.ComponentFactory

class Component(@JvmField val factory: ComponentFactory<*>)
