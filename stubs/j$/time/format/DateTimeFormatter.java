// Stand-in for the desugared j$.time.format.DateTimeFormatter: wraps java.time's formatter.
package j$.time.format;

import j$.time.LocalDate;

public final class DateTimeFormatter {
    public final java.time.format.DateTimeFormatter formatter;

    DateTimeFormatter(java.time.format.DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public static DateTimeFormatter ofPattern(String pattern) {
        return new DateTimeFormatter(java.time.format.DateTimeFormatter.ofPattern(pattern));
    }

    public String format(LocalDate date) {
        return formatter.format(date.date);
    }
}
