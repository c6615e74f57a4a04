/*
 * Maps each walk direction's ordinal to a switch label: 1 for top-down and 2 for bottom-up.
 */
package app.files.tree;

public abstract class WalkDirectionMap {

    // Switch labels indexed by the direction's ordinal.
    public static final int[] $SwitchMap$app$files$tree$WalkDirection;

    static {
        int[] map = new int[WalkDirection.values().length];

        // A constant missing at run time raises NoSuchFieldError, which is swallowed, so the table
        // still builds and that slot stays 0.
        try {
            map[WalkDirection.TOP_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[WalkDirection.BOTTOM_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$app$files$tree$WalkDirection = map;
    }
}
