/*
 * Holds a FrameLayout that shows one widget view for a WidgetItem, reusing host views cached per
 * app widget id in the current host session where it can. bindWidget picks the view. Depending on
 * the item's flags it is a placeholder or shortcut view; otherwise it is the session's cached host
 * view or a deferred or newly created host view. When the bound provider is missing or differs
 * from the item's component, it is a placeholder while a backup job runs. bindWidget then swaps
 * that view into the frame, taking it from a former parent only if that parent is no longer
 * attached to a window. Size changes reported through onLayoutChange repost a single layout
 * runnable.
 */
package app.core;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import dralalio.launcher.R;
import dralalio.launcher.backup.widgets.WidgetBackup;

public final class WidgetViewHolder extends BaseViewHolder
        implements ScopeOwner, View.OnLayoutChangeListener, WidgetContainer {
    public final WidgetHost widgetHost;
    public final FrameLayout frame;
    public final Context context;
    public WidgetItem item;
    public final LayoutRunnable layoutRunnable;

    public WidgetViewHolder(View view, ViewKey viewKey, ViewBinder viewBinder, TouchHandler touchHandler) {
        super(view);
        // Resolves the WidgetHost once, at construction, from the root scope of the global service
        // container; bindWidget later casts it to AppWidgetHostManager.
        this.widgetHost = (WidgetHost) ServiceRegistry.getContainer().scopeRegistry.rootScope
                .resolve(ClassReferences.forClass(WidgetHost.class), null, null);
        this.context = view.getContext();
        this.frame = (FrameLayout) view;
        // The same runnable instance is kept so that onLayoutChange can cancel a pending post
        // before posting it again.
        this.layoutRunnable = new LayoutRunnable(16, this);
        viewBinder.bindView(viewKey, view);
        viewBinder.attachListeners(viewKey, view);
        if (touchHandler != null) {
            view.setOnTouchListener(touchHandler);
        }
        view.addOnLayoutChangeListener(this);
    }

    @Override
    public final ServiceContainer getKoin() {
        return ServiceRegistry.getContainer();
    }

    public final WidgetView bindWidget(WidgetItem item) {
        FrameLayout frame = this.frame;
        // The frame is expected to hold at most one child, and that child is treated as the
        // previously shown WidgetView.
        if (frame.getChildCount() > 1) {
            throw new IllegalStateException("Widget frame must not have more than one widget view child.");
        }

        WidgetView previousView;
        if (frame.getChildCount() == 1) {
            previousView = (WidgetView) frame.getChildAt(0);
        } else {
            previousView = null;
        }

        WidgetView newView = null;

        AppWidgetHostManager widgetHostManager = (AppWidgetHostManager) widgetHost;

        // Get dependencies.
        SparseArray providerCache = widgetHostManager.providerCache;
        Context hostCtx = widgetHostManager.context;
        WidgetBackup backupProvider = widgetHostManager.backupWidgets;
        IconPackRef iconPackRef = item.iconPackRef;
        int appWidgetId = item.appWidgetId;

        // With no current host session, newView stays null, so any previous view is removed and
        // null is returned.
        HostSession session = widgetHostManager.getCurrentHost();
        if (session != null) {
            SparseArray views = session.views;

            // In safe mode no widget view is built, and the previous view is removed further down.
            if (!hostCtx.getPackageManager().isSafeMode()) {
                // With useViewContext set, widget views are built on a wrapper around this holder's
                // context.
                if (widgetHostManager.useViewContext) {
                    hostCtx = new WrappedContext(this.context);
                }

                // Flag bits pick the kind of view: the 0x100 bit gives a placeholder, otherwise
                // any bit of 0x3f gives a shortcut view, and only items with neither go through
                // the app widget path.
                if ((item.flags & 0x100) == 256) {
                    WidgetView placeholderView = new PlaceholderWidgetView(this.context);
                    AppWidgetHostManager.showView(placeholderView, item, this);
                    newView = placeholderView;
                } else if ((item.flags & 0x3f) != 0) {
                    WidgetView shortcutWidgetView = new ShortcutWidgetView(this.context);
                    AppWidgetHostManager.showView(shortcutWidgetView, item, this);
                    newView = shortcutWidgetView;
                } else {
                    AppWidgetView hostView = (AppWidgetView) views.get(appWidgetId);
                    // A cached DeferredWidgetView is treated as absent, so this item goes through
                    // the provider check below.
                    if (hostView instanceof DeferredWidgetView) {
                        hostView = null;
                    }

                    WidgetItemInfo widgetItem;
                    // A cached host view is reused as-is only when its item info equals this item
                    // and belongs to the same user; it is then pointed at this holder as its
                    // container.
                    if (hostView != null && (widgetItem = hostView.getWidgetItemInfo()) != null
                            && widgetItem.equals(item) && widgetItem.userId == item.userId) {
                        hostView.setWidgetContainer(this);
                        newView = hostView;
                    } else {
                        AppWidgetManager appWidgetManager = widgetHostManager.appWidgetManager;
                        // Without an AppWidgetManager no view can be built, so newView stays null.
                        if (appWidgetManager == null) {
                            newView = null;
                        } else {
                            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);

                            ComponentName provider = null;
                            if (appWidgetInfo != null) {
                                provider = appWidgetInfo.provider;
                            }

                            // Missing provider info, or a provider that differs from the item's
                            // component, leads to the backup path. If the id is still bound to a
                            // different provider it is released first. A BackupWidgetJob is then
                            // launched on the backup scope, and a placeholder is shown meanwhile.
                            if (appWidgetInfo == null || !ObjectEquality.isEqual(provider, iconPackRef.component)) {
                                if (appWidgetInfo != null) {
                                    if (!ObjectEquality.isEqual(appWidgetInfo.provider, iconPackRef.component)) {
                                        backupProvider.hostManager.releaseWidgetId(appWidgetId);
                                    }
                                }
                                CoroutineBuilders.launch(backupProvider.scope, null, 0,
                                        new BackupWidgetJob(backupProvider, item, null, 0), 3);

                                WidgetView placeholderView = new PlaceholderWidgetView(this.context);
                                AppWidgetHostManager.showView(placeholderView, item, this);
                                newView = placeholderView;
                            } else {
                                // Cache provider info.
                                if (providerCache.indexOfKey(appWidgetId) < 0) {
                                    providerCache.put(appWidgetId, WidgetEntityFactory.createEntity(appWidgetInfo, hostCtx, item.getUserHandle()));
                                }

                                if (hostView == null || !ObjectEquality.isEqual(hostView.getWidgetItemInfo(), item)) {
                                    AppWidgetView cachedView = (AppWidgetView) views.get(appWidgetId);
                                    if (cachedView instanceof DeferredWidgetView) {
                                        cachedView = null;
                                    }

                                    hostView = cachedView;
                                    if (hostView == null) {
                                        // When the session is not in its deferred state, a
                                        // DeferredWidgetView with a rounded deferred background is
                                        // cached for the id instead of building the real view now.
                                        // A later bind of the same id treats that view as absent.
                                        if (!session.deferred) {
                                            DeferredWidgetView deferredWidgetView = new DeferredWidgetView(hostCtx);
                                            deferredWidgetView.setWillNotDraw(false);
                                            deferredWidgetView.setBackgroundResource(R.drawable.box_rounded_widget_deferred);
                                            deferredWidgetView.setAppWidget(appWidgetId, appWidgetInfo);
                                            views.put(appWidgetId, deferredWidgetView);
                                            hostView = deferredWidgetView;
                                        } else {
                                            try {
                                                // Building the real view can fail. A
                                                // TransactionTooLargeException or
                                                // DeadObjectException cause falls back to a cached
                                                // or new AppWidgetView, which is set to this widget
                                                // and refreshed. Any other error is reported and
                                                // leaves no view.
                                                hostView = (AppWidgetView) session.createView(hostCtx, appWidgetId, appWidgetInfo);
                                            } catch (Exception e) {
                                                Throwable bindException = e.getCause();
                                                if (bindException instanceof TransactionTooLargeException
                                                        || bindException instanceof DeadObjectException) {
                                                    hostView = (AppWidgetView) views.get(appWidgetId);
                                                    if (hostView == null) {
                                                        hostView = new AppWidgetView(hostCtx);
                                                        views.put(appWidgetId, hostView);
                                                    }

                                                    hostView.setAppWidget(appWidgetId, appWidgetInfo);
                                                    hostView.refresh();
                                                } else {
                                                    ErrorReporter.report(e);
                                                    hostView = null;
                                                }
                                            }
                                        }
                                    }

                                    if (hostView != null) {
                                        AppWidgetHostManager.showView(hostView, item, this);
                                        newView = hostView;
                                    } else {
                                        newView = null;
                                    }
                                } else {
                                    // Reuse the existing view.
                                    AppWidgetHostManager.showView(hostView, item, this);
                                    newView = hostView;
                                }
                            }
                        }
                    }
                }
            } else {
                newView = null;
            }
        }

        // With no new view the previous one is removed, leaving the frame empty.
        if (newView == null) {
            if (previousView != null) {
                frame.removeView(previousView.getView());
            }
        } else {
            // Nothing changes when the chosen view is the one already shown.
            if (!ObjectEquality.isEqual(previousView, newView)) {
                // Remove previously shown widget.
                if (previousView != null) {
                    frame.removeView(previousView.getView());
                }

                // Attempts to add the widget to this container.
                ViewParent viewParent = newView.getView().getParent();
                ViewGroup viewGroup;
                if (viewParent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) viewParent;
                } else {
                    viewGroup = null;
                }

                // A view whose parent is still attached to a window is not taken: the assertion is
                // reported and null is returned without adding anything, though the previous view
                // has already been removed.
                if (viewGroup != null) {
                    if (viewGroup.isAttachedToWindow()) {
                        Assertions.INSTANCE.report("Attempted to steal widget from a previous WidgetViewHolder which is still attached");
                        return null;
                    }
                    // A detached former parent gives up the view so it can be added here, since a
                    // View can have only one parent.
                    viewGroup.removeView(newView.getView());
                }
                frame.addView(newView.getView());
            }
        }

        return newView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int prevLeft, int prevTop, int prevRight, int prevBottom) {
        // Only size changes count: a move that keeps width and height, such as left 0→10 with
        // right 100→110, posts nothing.
        if ((right - left != prevRight - prevLeft) || bottom - top != prevBottom - prevTop) {
            // Removing before posting keeps at most one pending runnable when several size changes
            // arrive before it runs.
            this.itemView.removeCallbacks(this.layoutRunnable);
            this.itemView.post(this.layoutRunnable);
        }
    }

    @Override
    public final String toString() {
        return "Wvh(i=" + this.item + ")";
    }
}
