/*
 * Sorts consent types into two groups, STORAGE with ad and analytics storage and DMA with ad user
 * data; both getters hand back the group's own array.
 */
package app.analytics5;

public enum ConsentGroup {

	STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),

	DMA(ConsentType.AD_USER_DATA);

	private final ConsentType[] consentTypes;

	private ConsentGroup(ConsentType... consentTypes) {
		this.consentTypes = consentTypes;
	}

	public static ConsentType[] getConsentTypes(ConsentGroup group) {
		return group.consentTypes;
	}

	public final ConsentType[] getConsentTypes() {
		return this.consentTypes;
	}
}
