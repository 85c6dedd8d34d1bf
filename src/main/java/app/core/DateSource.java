package app.core;

/**
 * Owner of a date format; CommonHelpers.formatDateTime needs a DateFormatHolder.
 */
public interface DateSource {
}
