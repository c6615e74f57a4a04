// Stands in for a Firebase Crashlytics callback role (no registry serves Crashlytics), under the
// obfuscated name the sources give it; the sources call none of its members.
package wa

interface d_2
