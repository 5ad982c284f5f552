/*
 * Adds no members and inherits only the gated logUserExperience reporting.
 */
package app.event.suggest;

public final class WordSuggestLogger extends BaseEventLogger {}
