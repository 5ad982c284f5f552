/*
 * Gives the vibrate switch its starting state directly from the settings service's isVibrateOn
 * result.
 */
package app.keyboard.menu;

import menuitem.SwitchMenuItem;

import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;

import settings.ServiceSettings;

public final class VibrateDefault implements SwitchMenuItem.DefaultValueProvider {
    @Override
    public boolean getDefaultValue() {
        return ((ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isVibrateOn();
    }
}
