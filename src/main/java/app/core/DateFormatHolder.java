/*
 * Keeps a replaceable DateTimeFormatter in a public, non-final field behind the DateSource marker.
 */
package app.core;

import java.time.format.DateTimeFormatter;

public class DateFormatHolder implements DateSource {
    public DateTimeFormatter dateFormatter;

    public DateFormatHolder(DateTimeFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }
}
