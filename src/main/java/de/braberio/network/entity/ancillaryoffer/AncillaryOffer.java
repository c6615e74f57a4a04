/*
 * Declares an empty final class with no fields or methods.
 */
package de.braberio.network.entity.ancillaryoffer;

public final class AncillaryOffer {}
