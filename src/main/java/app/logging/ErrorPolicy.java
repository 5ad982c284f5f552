/*
 * Names two ways of handling an error: discard it or recover.
 */
package app.logging;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
