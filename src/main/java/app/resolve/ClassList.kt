/*
 * Answers class lookups over a fixed list of entries, and reads each entry's fqName by casting it
 * to ClassEntryImpl.
 */
package app.resolve

import app.descriptors.ClassEntryImpl
import app.names.ColorLongValue
import kotlin.reflect.jvm.internal.impl.name.FqName
import java.util.ArrayList

class ClassList(val classes: ArrayList<ClassEntry>) : ClassProvider {
    /**
     * Needed because FqNameMatcher is an (Any?) -> Any? used as a Boolean predicate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getContributedClasses(
        packageFqName: FqName,
        nameFilter: (ColorLongValue) -> Boolean
    ): Collection<FqName> {
        // Maps each entry to its fqName and keeps only names whose parent is packageFqName; for
        // package a.b, a.b.C is kept and a.b.c.D is dropped.
        return classes.asSequence()
            .map(SelectorFunction.FQ_NAME)
            .filter(FqNameMatcher(packageFqName, 0) as (Any?) -> Boolean)
            .toList() as Collection<FqName>
    }

    override fun containsPackage(fqName: FqName): Boolean {
        if (classes.isEmpty()) return true
        return classes.all { (it as ClassEntryImpl).fqName != fqName }
    }

    override fun getClassesByFqName(fqName: FqName): List<ClassEntry?> {
        // Returns every matching entry, so the result may be empty or hold duplicates.
        return classes.filter { (it as ClassEntryImpl).fqName == fqName }
    }

    override fun collectClassesByFqName(fqName: FqName, list: ArrayList<ClassEntry?>) {
        // Appends to the caller's list without clearing it.
        classes.filterTo(list) { (it as ClassEntryImpl).fqName == fqName }
    }
}
