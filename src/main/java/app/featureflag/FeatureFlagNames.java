/*
 * Declares an empty final class with no fields or methods.
 */
package app.featureflag;

public final class FeatureFlagNames {}
