// Stands in for Google's transport runtime (datatransport, not on this build's classpath): the
// priority of an event.
package transport;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
