/*
 * Keeps a lazily created singleton that picks a feature handler from a mode string read through
 * AppCore, and tracks whether that handler is in "clothes" mode. Each public query first calls
 * updateFeature, which rebuilds the handler only when the mode differs from the last persisted one
 * or no handler exists yet. A second constructor builds a plain name/value pair that toString
 * prints.
 */
package app.opportunity;

import android.content.Context;
import android.text.TextUtils;

import appcontext.AppContextHolder;

import core.AppCore;

import feature.FeatureConfig;

import handlers.ActiveFeatureHandler;
import handlers.DefaultFeatureHandler;
import handlers.PassiveFeatureHandler;

import prefs.PrefReader;

import prefs.PrefWriter;

public final class OpportunityFeatureManager {
    public static OpportunityFeatureManager instance;
    public final int kind;
    public final String name;
    /**
     * Holds a FeatureConfig handler for the singleton, or a string for a kind 1 pair.
     */
    public Object feature;

    public OpportunityFeatureManager() {
        kind = 0;
        name = "opportunity_feature_config";
    }

    public static OpportunityFeatureManager getInstance() {
        if (instance == null) {
            synchronized (OpportunityFeatureManager.class) {
                if (instance == null) {
                    instance = new OpportunityFeatureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Mode becomes "clothes" only when the refreshed config reports enabled, and null otherwise;
     * isClothesEnabled reads this value later.
     */
    public final void refresh() {
        updateFeature(AppContextHolder.getInstance().getContext());
        FeatureConfig config = (FeatureConfig) this.feature;
        if (config == null) {
            return;
        }
        config.update();
        if (config.isEnabled()) {
            config.mode = "clothes";
        } else {
            config.mode = null;
        }
    }

    public final boolean isClothesEnabled() {
        updateFeature(AppContextHolder.getInstance().getContext());
        FeatureConfig config = (FeatureConfig) this.feature;
        if (config == null) {
            return false;
        }
        String str = (String) config.mode;
        return str != null && str.equals("clothes");
    }

    /**
     * Example: persisted "1" and current "0" release the Active handler, build a Passive one, then
     * save "0". On the first call both sides default to "2", yet a Default handler is still built
     * because feature is null. Unknown values also get a Default handler.
     */
    public final void updateFeature(Context context) {
        String mode = AppCore.Holder.instance.getString("k_t_m_c_a_interval", "2");
        if (!mode.equals(PrefReader.getString("opportunity_feature_config", "2")) || this.feature == null) {
            FeatureConfig config = (FeatureConfig) this.feature;
            if (config != null) {
                config.release();
            }
            if (TextUtils.equals(mode, "0")) {
                this.feature = new PassiveFeatureHandler(context);
            } else if (TextUtils.equals(mode, "1")) {
                this.feature = new ActiveFeatureHandler(context);
            } else if (TextUtils.equals(mode, "2")) {
                this.feature = new DefaultFeatureHandler(context);
            } else {
                this.feature = new DefaultFeatureHandler(context);
            }
        }
        PrefWriter.putString("opportunity_feature_config", mode);
    }

    public OpportunityFeatureManager(String name, String feature) {
        kind = 1;
        this.name = name;
        this.feature = feature;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return name + ", " + (String) feature;
            default:
                return super.toString();
        }
    }
}
