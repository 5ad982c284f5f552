// Stand-in for the Singular SDK (obfuscated nn.*/on.*, not served by any registry):
// nn.c is SingularConfig; the app only prints it.
package nn;

public class c {
}
