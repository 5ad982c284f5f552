/*
 * Logging severities from LevelDebug up to LevelError, with LevelNone last.
 */
package app.logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
