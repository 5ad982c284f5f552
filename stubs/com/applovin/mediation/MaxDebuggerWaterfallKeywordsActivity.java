// Stand-in for the AppLovin MAX SDK's mediation debugger screen com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity (not
// served by any registry). The app's code only casts an Activity to it.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerWaterfallKeywordsActivity extends Activity {
}
