// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAd), which no registry serves.
// Revenue, unit id, network and format are what MaxAdResult.parse(ad) reports.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
