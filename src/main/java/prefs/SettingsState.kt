package prefs

import service.dispatch.ServiceManager
import service.dispatch.ServiceType

/** Whether the keyboard's settings service is there for the settings screen to work on. */
object SettingsState {
    @JvmStatic
    fun isLoaded(): Boolean = ServiceManager.getService(ServiceType.SERVICE_SETTING) != null
}
