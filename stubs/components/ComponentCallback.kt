// Stands in for an outside SDK's component callback interface under the name the sources give it
// (app.dispatch7.MultiplexHandler implements it); no registry serves it, and no caller reaches it
// through this type, so it declares nothing.
package components

interface ComponentCallback
