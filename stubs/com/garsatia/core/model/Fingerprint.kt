// Stands in for com.garsatia.core.model.Fingerprint of the Garsatia SDK, which no registry serves;
// the project's ResponsePayload holds one and reads none of its members.
package com.garsatia.core.model

/** The device fingerprint of a tracked event. */
class Fingerprint
