// Stand-in for the Material Dialogs library copy inside the app as R8 renamed it (i.b_2, the dialog
// button).
package i;

public enum b_2 {
    POSITIVE, NEUTRAL, NEGATIVE
}
