package service.dispatch;

/** The services that ServiceManager hands out. */
public enum ServiceType {
    SERVICE_SETTING,
    SERVICE_EMOJI,
    SERVICE_STATE
}
