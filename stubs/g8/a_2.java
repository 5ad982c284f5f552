// Stand-in for Firebase Crashlytics (not served): its native component as R8 renamed it inside the
// app (g8.a_2). The app's merged lambda classes only pass it on.
package g8;

public interface a_2 {
}
