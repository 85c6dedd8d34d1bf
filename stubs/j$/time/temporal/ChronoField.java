// Stand-in for the desugared j$.time.temporal.ChronoField: names the java.time ChronoField.
package j$.time.temporal;

public enum ChronoField {
    CLOCK_HOUR_OF_AMPM;

    public java.time.temporal.ChronoField toJdk() {
        return java.time.temporal.ChronoField.valueOf(name());
    }
}
