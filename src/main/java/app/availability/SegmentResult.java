/*
 * Base type for the results of fetching a segment polyline.
 */
package app.availability;

public abstract class SegmentResult {
}
