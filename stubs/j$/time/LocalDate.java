// Stand-in for the desugared j$.time.LocalDate: wraps java.time.LocalDate.
package j$.time;

public final class LocalDate {
    public final java.time.LocalDate date;

    LocalDate(java.time.LocalDate date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
