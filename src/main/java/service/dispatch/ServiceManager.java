package service.dispatch;

import services.ServiceStateManager;
import settings.ServiceSettings;

/** Hands out the app's shared services by type; each is made on first use. */
public final class ServiceManager {
    private static ServiceSettings settings;
    private static ServiceStateManager state;

    private ServiceManager() {
    }

    /** The service of that type, or null for a type that has no service in the app yet. */
    public static synchronized Object getService(ServiceType type) {
        switch (type) {
            case SERVICE_SETTING:
                if (settings == null) {
                    settings = new ServiceSettings();
                }
                return settings;
            case SERVICE_STATE:
                if (state == null) {
                    state = new ServiceStateManager();
                }
                return state;
            default:
                return null;
        }
    }
}
