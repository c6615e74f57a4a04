package app.coroutine.state;

// Maps PartnerType ordinals to the case labels of a switch on that enum.
public abstract class PartnerTypeMapping {
    public static final int[] $SwitchMap$partner$PartnerType;

    static {
        int[] map = new int[partner.PartnerType.values().length];
        // If a constant is missing at runtime, its slot stays 0, which matches no case label.
        try {
            map[partner.PartnerType.CONTRACT_PARTNERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[partner.PartnerType.OPERATORS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$partner$PartnerType = map;
    }
}
