/*
 * Two shared z0.a_2 instances built once when the class loads, one for each SwitchingLambda kind,
 * each with false as its last argument.
 */
package app.location4;

public abstract class PolicyConstants {
    public static final z0.a_2 primaryPolicy;
    public static final z0.a_2 secondaryPolicy;

    static {
        SwitchingLambda firstKind = SwitchingLambda.FIRST_KIND;
        primaryPolicy = new z0.a_2(firstKind, -1598980592, false);
        secondaryPolicy = new z0.a_2(SwitchingLambda.SECOND_KIND, 181828349, false);
    }
}
