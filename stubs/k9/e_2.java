// Stand-in for Firebase Remote Config (not served by any registry): its config container
// (obfuscated k9.e_2); c is the time the configs were fetched.
package k9;

import java.util.Date;

public class e_2 {
    public final Date c = new Date();
}
