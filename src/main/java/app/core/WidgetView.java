package app.core;

/** A view that a WidgetViewHolder's frame shows. */
public interface WidgetView extends WidgetRenderer {
}
