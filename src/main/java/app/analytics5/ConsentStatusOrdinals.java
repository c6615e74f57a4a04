/*
 * Builds a lookup table from each ConsentStatus ordinal to a fixed case number from 1 to 4, so
 * callers can branch on that number; any slot left unassigned stays 0.
 */
package app.analytics5;

public abstract class ConsentStatusOrdinals {

	// Case number for each ConsentStatus ordinal.
	public static final int[] caseByOrdinal = new int[ConsentStatus.values().length];

	static {
		// Each assignment is guarded on its own, so a missing constant leaves only its own slot at
		// 0.
		try {
			caseByOrdinal[ConsentStatus.UNINITIALIZED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			caseByOrdinal[ConsentStatus.POLICY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			caseByOrdinal[ConsentStatus.DENIED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			caseByOrdinal[ConsentStatus.GRANTED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
