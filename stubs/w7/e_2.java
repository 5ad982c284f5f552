// Stands in for Firebase's app object as R8 renamed it inside the app (w7.e_2): a() checks the app
// is alive, b is its name. Only named by the app's merged lambda classes (Firebase Messaging's
// token callback), whose SDK is a stand-in too.
package w7;

public class e_2 {
    public final String b = "[DEFAULT]";

    public void a() {
    }
}
