// Part of the AppLovin MAX stand-in (not served by any registry): the plain local ad that every
// stand-in load answers with. It earns no revenue.
package com.applovin.mediation;

public final class LocalMaxAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public LocalMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "LocalMaxAd{" + format.getLabel() + ", " + adUnitId + "}";
    }
}
