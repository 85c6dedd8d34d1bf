package app.core;

/** The service that shows home-screen widgets; WidgetViewHolder finds it in ServiceRegistry's root scope. */
public interface WidgetHost {
}
