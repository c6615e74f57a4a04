/*
 * Builds a static consent configuration once, at class load. It maps each TCF segment type to the
 * field labels it carries. The four segments are core, publisher TC, vendors allowed and vendors
 * disclosed. The map is stored in field e of a new Rf.a_2, which becomes field b of an x4.d_2
 * created with 14 and exposed as consentConfig.
 */
package app.consent2;

import Nr.M_2;
import kotlin.collections.CollectionsKt;
import Nr.u_2;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import tcf.SegmentType;
import tcf.TcfField;

public abstract class TcfConfig {
    /**
     * The companion is a PublisherCustomMatcher, whose startsWithPublisherCustom check is static.
     */
    public static final PublisherCustomMatcher Companion = new PublisherCustomMatcher();
    public static final x4.d_2 consentConfig;

    static {
        x4.d_2 config = new x4.d_2(14, (byte) 0);
        SegmentType coreSegment = SegmentType.CORE;
        // The core segment lists nineteen labels, running from version through
        // publisherRestrictions.
        List fields = u_2.h(new String[]{TcfField.version.getLabel(), TcfField.created.getLabel(), TcfField.lastUpdated.getLabel(), TcfField.cmpId.getLabel(), TcfField.cmpVersion.getLabel(), TcfField.consentScreen.getLabel(), TcfField.consentLanguage.getLabel(), TcfField.vendorListVersion.getLabel(), TcfField.policyVersion.getLabel(), TcfField.isServiceSpecific.getLabel(), TcfField.useNonStandardStacks.getLabel(), TcfField.specialFeatureOptins.getLabel(), TcfField.purposeConsents.getLabel(), TcfField.purposeLegitimateInterests.getLabel(), TcfField.purposeOneTreatment.getLabel(), TcfField.publisherCountryCode.getLabel(), TcfField.vendorConsents.getLabel(), TcfField.vendorLegitimateInterests.getLabel(), TcfField.publisherRestrictions.getLabel()});
        Pair pair = new Pair(coreSegment, fields);
        SegmentType segment = SegmentType.PUBLISHER_TC;
        // The publisher TC segment carries five labels: the publisher consents, the legitimate
        // interests, the count of custom purposes, and the consents and legitimate interests for
        // those custom purposes.
        fields = u_2.h(new String[]{TcfField.publisherConsents.getLabel(), TcfField.publisherLegitimateInterests.getLabel(), TcfField.numCustomPurposes.getLabel(), TcfField.publisherCustomConsents.getLabel(), TcfField.publisherCustomLegitimateInterests.getLabel()});
        Pair pair2 = new Pair(segment, fields);
        segment = SegmentType.VENDORS_ALLOWED;
        fields = CollectionsKt.listOf(TcfField.vendorsAllowed.getLabel());
        // Each of the two vendor segments maps to a single-label list, making four segment entries
        // in all.
        Map map = M_2.f(pair, pair2, new Pair(segment, fields), new Pair(SegmentType.VENDORS_DISCLOSED, CollectionsKt.listOf(TcfField.vendorsDisclosed.getLabel())));
        Rf.a_2 segmentFields = new Rf.a_2();
        segmentFields.e = map;
        config.b = segmentFields;
        // consentConfig is assigned only after segmentFields holds the map, so readers of the
        // static field see the filled-in configuration.
        consentConfig = config;
    }
}
