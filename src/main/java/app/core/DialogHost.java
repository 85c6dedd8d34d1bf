package app.core;

/** Where a tip dialog is shown. */
public interface DialogHost {
}
