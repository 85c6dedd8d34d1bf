package app.core;

import java.util.List;

/** What a screen item hears from its screen. */
public interface ItemCallbacks {
    void bindAdapter(ScreenAdapter adapter, List first, List second, List third, List fourth, boolean flag);

    void onAttachOwner(ParentScope parentScope);

    void onDetach();

    void onResume();

    void onSelectionChanged(boolean selected);

    void onReset();
}
