// Stand-in for Firebase Remote Config (not served by any registry):
// its internal k9.h_2 (the realtime config handler). h_2.a_2 is the registration of a config-update
// listener; the app only keeps a field of that type.
package k9;

public class h_2 {
    public class a_2 {
    }
}
