// Stands in for two Google Analytics for Firebase measurement message types (no registry serves
// Firebase analytics at the versions tried), under the obfuscated names the sources give them; the
// sources only test them for presence.
package com.google.android.gms.internal.measurement

class B2_2

class R2_2
