// Stand-in for the desugared j$.time.LocalDateTime: wraps java.time.LocalDateTime.
package j$.time;

import j$.time.temporal.ChronoField;

public final class LocalDateTime {
    public final java.time.LocalDateTime dateTime;

    LocalDateTime(java.time.LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public static LocalDateTime now() {
        return new LocalDateTime(java.time.LocalDateTime.now());
    }

    public static LocalDateTime of(int year, int month, int day, int hour, int minute) {
        return new LocalDateTime(java.time.LocalDateTime.of(year, month, day, hour, minute));
    }

    public static LocalDateTime ofEpochSecond(long epochSecond, int nanos, ZoneOffset offset) {
        return new LocalDateTime(java.time.LocalDateTime.ofEpochSecond(epochSecond, nanos, offset.offset));
    }

    public LocalDate toLocalDate() {
        return new LocalDate(dateTime.toLocalDate());
    }

    public int getHour() {
        return dateTime.getHour();
    }

    public int getMinute() {
        return dateTime.getMinute();
    }

    public int get(ChronoField field) {
        return dateTime.get(field.toJdk());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalDateTime && dateTime.equals(((LocalDateTime) o).dateTime);
    }

    @Override
    public int hashCode() {
        return dateTime.hashCode();
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }
}
