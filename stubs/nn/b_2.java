// Stand-in for the Singular SDK (obfuscated nn.*/on.*, not served by any registry):
// nn.b_2 is SingularAdData, the ad-revenue record.
package nn;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends JSONObject {
    public b_2(String adPlatform, String currency, double revenue) {
        try {
            put("ad_platform", adPlatform);
            put("ad_currency", currency);
            put("ad_revenue", revenue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
