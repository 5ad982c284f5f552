package service.dispatch;

import java.util.EnumMap;

import services.ServiceStateManager;

/** Hands out one shared instance per service type, built on first use. */
public final class ServiceManager {
    private static final EnumMap<ServiceType, Object> services = new EnumMap<>(ServiceType.class);

    private ServiceManager() {
    }

    public static synchronized Object getService(ServiceType type) {
        Object service = services.get(type);
        if (service == null) {
            switch (type) {
                case SERVICE_STATE:
                    service = new ServiceStateManager();
                    break;
            }
            services.put(type, service);
        }
        return service;
    }
}
