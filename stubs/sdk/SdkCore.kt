// Stands in for a tracking SDK's core type (package sdk), which no registry serves under this name:
// app.tracking.TrackingHelper's SdkFeature role receives it when the SDK starts. No members are called.
package sdk

/** The core of a tracking SDK, handed to its features when it starts. */
interface SdkCore
