// Stand-in for the Material Dialogs library copy inside the app as R8 renamed it (i.g_2, the
// dialog): d_2 is told which button was tapped. Only what the app's merged lambda classes name.
package i;

public class g_2 {
    public interface d_2 {
        void c(g_2 dialog, b_2 which);
    }
}
