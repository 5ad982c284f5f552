// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxReward), which no registry serves.
// The app reads nothing from it.
package com.applovin.mediation;

public interface MaxReward {
}
