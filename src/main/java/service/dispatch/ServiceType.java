package service.dispatch;

/** The shared services that ServiceManager hands out. */
public enum ServiceType {
    SERVICE_STATE
}
