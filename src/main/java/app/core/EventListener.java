/*
 * Callback contract with two methods, one for item changes between holders and one for generic
 * events.
 */
package app.core;

import java.util.ArrayList;

public interface EventListener {

    public void onItemsChanged(ItemHolder source, int k, ArrayList result, ItemHolder dest);

    public void onEvent(EventSource eventSource, Object eventObject);

}
