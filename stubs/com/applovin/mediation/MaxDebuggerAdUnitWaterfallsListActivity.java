// Stand-in for the AppLovin MAX SDK's mediation debugger screen com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity (not
// served by any registry). The app's code only casts an Activity to it.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitWaterfallsListActivity extends Activity {
}
