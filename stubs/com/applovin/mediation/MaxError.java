// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxError), which no registry serves.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
