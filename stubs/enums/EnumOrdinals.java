// Stand-in for the Mintegral SDK's enum-ordinal helper that view.tree.RootViewVisitor calls.
package enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The states are already held as their ordinals. */
    public static int ordinal(int state) {
        return state;
    }
}
