/*
 * Produces a space-separated "name/version" string for the set given at construction, built once.
 * describe appends entries from a TypedHolder when that holder's HashSet is non-empty. It reads
 * that shared set under the set's own lock.
 */
package app.libversion;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionSet {
    public final TypedHolder store;
    public final String versionString;

    public VersionSet(Set set, TypedHolder typedHolder) {
        this.versionString = joinVersions(set);
        this.store = typedHolder;
    }

    /**
     * Entries follow the set's iteration order, and a space goes only between entries, so a/1 and
     * b/2 give "a/1 b/2" with no trailing space.
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        boolean isEmpty;
        String str;
        TypedHolder typedHolder = this.store;
        Set unmodifiableSet;
        synchronized ((HashSet) typedHolder.previousValue) {
            unmodifiableSet = DesugarCollections.unmodifiableSet((HashSet) typedHolder.previousValue);
        }
        isEmpty = unmodifiableSet.isEmpty();
        String str2 = this.versionString;
        // When the holder's set is empty, the base string is returned alone, so no extra space is
        // added.
        if (isEmpty) {
            return str2;
        }
        str = joinVersions(typedHolder.snapshot());
        return str2 + " " + str;
    }
}
