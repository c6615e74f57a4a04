// Stands in for Firebase Crashlytics' stack trace trimming strategy (no registry serves Crashlytics),
// under the obfuscated name the sources give it: shortens a stack trace before it goes in a report.
package Wa;

public interface a_2 {
    StackTraceElement[] z(StackTraceElement[] stackTrace);
}
