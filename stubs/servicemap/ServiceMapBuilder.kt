// Stands in for a part of the Usercentrics SDK's predefined UI (not served) under the name the sources
// give it: the consent layers' builders (app.settings2.SecondLayerViewModel, consent4.ConsentDialogData,
// consent.tcf2.TcfPurposeBuilder) are handed one and read nothing of it.
package servicemap

class ServiceMapBuilder
