package service.dispatch;

import java.util.EnumMap;

import services.EmojiService;
import services.ServiceStateManager;
import settings.ServiceSettings;

/** Hands out one shared instance per service type, built on first use; null for a type the app has no service for. */
public final class ServiceManager {
    private static final EnumMap<ServiceType, Object> services = new EnumMap<>(ServiceType.class);

    private ServiceManager() {
    }

    public static synchronized Object getService(ServiceType type) {
        Object service = services.get(type);
        if (service == null) {
            switch (type) {
                case SERVICE_SETTING:
                    service = new ServiceSettings();
                    break;
                case SERVICE_EMOJI:
                    service = new EmojiService();
                    break;
                case SERVICE_STATE:
                    service = new ServiceStateManager();
                    break;
                default:
                    return null;
            }
            services.put(type, service);
        }
        return service;
    }
}
