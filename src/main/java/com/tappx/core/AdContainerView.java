/*
 * Adapts an AdController to the AdPlayer interface. createView builds the controller on first use,
 * loads the given data into a web view panel and returns the controller's container; later calls
 * reuse that controller. reload, pause and resume forward to the controller and do nothing until
 * createView has run. pause and resume flip the controller's paused flag, unregister or register
 * both panels' settings observers, and pause or resume both web views. destroy tears down the
 * scheduler, receiver, visibility trackers, observers, click handlers and web views, then drops
 * adController, so a later createView builds a fresh controller.
 */
package com.tappx.core;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.logging.Logger;

public final class AdContainerView implements AdPlayer {
	/**
	 * Assigned to every controller that createView builds; AdJsBridge.onClose reaches the
	 * AdListener through callbacks.owner.listener.
	 */
	public final AdControllerCallbacks controllerCallbacks = new AdControllerCallbacks(this);
	public final AdViewCallbacks viewCallbacks = new AdViewCallbacks(this);
	public final Context context;
	public AdController adController;
	public AdListener listener;
	public AdContainerView(Context context) {
		this.context = context;
	}
	@Override
	public View createView(int type, String data, FlagHolder flags) {
		Logger logger = TappxLogger.logger;
		AdController controller = adController;
		if (controller == null) {
			Context context = this.context;
			// The controller gets the requested ad type and a config built from the app
			// container's services for this context.
			AdController created = new AdController(context, type, AdConfigFactory.create(AppContainer.of(context).services));
			adController = created;
			// Set before the panel is built and loaded, so the controller already has its
			// callbacks while data loads.
			created.callbacks = controllerCallbacks;
			// If building or loading the web view throws, the exception does not propagate: a
			// ViewInjector is posted on the controller's handler, the controller stays assigned
			// and its container is still returned.
			try {
				WebViewViewPanel panel = new WebViewViewPanel(created.context);
				created.webView = panel;
				created.primaryPanel.attach(panel);
				// -1 is MATCH_PARENT, so the web view fills the container in both directions.
				created.container.addView(created.webView, new FrameLayout.LayoutParams(-1, -1));
				created.primaryPanel.load(data);
			} catch (Exception exception) {
				created.getHandler().post(new ViewInjector(created));
			}
			controller = adController;
			// callbacksView is only set on this creation path, not on later calls.
			controller.callbacksView = viewCallbacks;
		}
		// Repeated calls ignore type and data and return the container of the existing controller.
		return controller.container;
	}
	@Override
	public void setListener(AdListener listener) {
		this.listener = listener;
	}
	@Override
	public void reload() {
		AdController controller = adController;
		if (controller != null) {
			controller.refresh();
		}
	}
	@Override
	public void attachView(View view) {

	}
	@Override
	public void pause(boolean finishing) {
		AdController controller = adController;
		if (controller != null) {
			controller.paused = true;
			AdPanel primaryPanel = controller.primaryPanel;
			// The panel is stopped only if it is active.
			if (primaryPanel.active) {
				primaryPanel.stop();
			}
			SettingsObserver observer = controller.primaryPanel.observer;
			// The registered flag guards sync, so a second pause in a row does not sync again;
			// resume mirrors this with the opposite check.
			if (observer.registered) {
				observer.registered = false;
				observer.sync();
			}
			SettingsObserver observer2 = controller.secondaryPanel.observer;
			if (observer2.registered) {
				observer2.registered = false;
				observer2.sync();
			}
			WebViewViewPanel webView = controller.webView;
			if (webView != null) {
				WebViewLifecycle.pauseWebView(webView, finishing);
			}
			WebViewViewPanel secondaryWebView = controller.secondaryWebView;
			if (secondaryWebView != null) {
				WebViewLifecycle.pauseWebView(secondaryWebView, finishing);
			}
		}
	}
	@Override
	public void resume() {
		AdController controller = adController;
		if (controller != null) {
			controller.paused = false;
			SettingsObserver observer = controller.primaryPanel.observer;
			if (!observer.registered) {
				observer.registered = true;
				observer.sync();
			}
			SettingsObserver observer2 = controller.secondaryPanel.observer;
			if (!observer2.registered) {
				observer2.registered = true;
				observer2.sync();
			}
			// Visibility tracking restarts only when the primary panel is active, no secondary
			// panel is open and the state isn't HIDDEN; the tracker is marked attached, its
			// pending value is dropped and visibility is checked again.
			if (controller.primaryPanel.active && !controller.secondaryPanel.isOpen() && controller.state != ViewState.HIDDEN) {
				VisibilityTracker tracker = controller.primaryPanel.tracker;
				tracker.attached = true;
				tracker.pending = null;
				tracker.checkVisibility(false);
			}
			WebViewViewPanel webView = controller.webView;
			if (webView != null) {
				WebViewLifecycle.resumeWebView(webView);
			}
			WebViewViewPanel secondaryWebView = controller.secondaryWebView;
			if (secondaryWebView != null) {
				WebViewLifecycle.resumeWebView(secondaryWebView);
			}
		}
	}
	@Override
	public void destroy() {
		AdController controller = adController;
		if (controller == null) {
			return;
		}
		// Detaches the controller from this container's callbacks before any teardown step runs.
		controller.callbacks = null;
		Scheduler scheduler = controller.scheduler;
		ScheduledTask task = scheduler.task;
		if (task != null) {
			// Cancels a scheduled task that has not run yet and clears both references to it.
			task.handler.removeCallbacks(task.runnable);
			task.pending = null;
			scheduler.task = null;
		}
		try {
			ReceiverHolder receiver = controller.receiver;
			Context registeredContext = receiver.registeredContext;
			if (registeredContext != null) {
				registeredContext.unregisterReceiver(receiver);
				receiver.registeredContext = null;
			}
		} catch (IllegalArgumentException exception) {
			// Only an IllegalArgumentException whose message contains "Receiver not registered" is
			// swallowed; any other is rethrown.
			String message = exception.getMessage();
			boolean checkResult = message.contains("Receiver not registered");
			if (!checkResult) {
				throw exception;
			}
		}
		// Repeats the pause steps with finishing set to true, unless the controller is already
		// paused.
		if (!controller.paused) {
			controller.paused = true;
			AdPanel primaryPanel = controller.primaryPanel;
			if (primaryPanel.active) {
				primaryPanel.stop();
			}
			SettingsObserver observer = controller.primaryPanel.observer;
			if (observer.registered) {
				observer.registered = false;
				observer.sync();
			}
			SettingsObserver observer2 = controller.secondaryPanel.observer;
			if (observer2.registered) {
				observer2.registered = false;
				observer2.sync();
			}
			WebViewViewPanel webView = controller.webView;
			if (webView != null) {
				WebViewLifecycle.pauseWebView(webView, true);
			}
			WebViewViewPanel secondaryWebView = controller.secondaryWebView;
			if (secondaryWebView != null) {
				WebViewLifecycle.pauseWebView(secondaryWebView, true);
			}
		}
		StyleApplier.apply(controller.styleHolder);
		AdPanel primaryPanel2 = controller.primaryPanel;
		VisibilityTracker tracker = primaryPanel2.tracker;
		View view = tracker.view;
		// The pre-draw listener is removed only while the view tree observer is alive; the
		// tracker's fields are cleared either way.
		if (view != null && tracker.listener != null) {
			ViewTreeObserver observer3 = view.getViewTreeObserver();
			if (observer3.isAlive()) {
				observer3.removeOnPreDrawListener(tracker.listener);
			}
		}
		tracker.view = null;
		tracker.listener = null;
		tracker.attached = false;
		tracker.pending = null;
		SettingsObserver primaryObserver = primaryPanel2.observer;
		if (primaryObserver.attached) {
			primaryObserver.resolver.unregisterContentObserver(primaryObserver.contentObserver);
			primaryObserver.attached = false;
			primaryObserver.listener = null;
		}
		AdClickHandler primaryClickHandler = primaryPanel2.clickHandler;
		if (primaryClickHandler != null) {
			primaryClickHandler.destroy();
			primaryPanel2.clickHandler = null;
		}
		// The primary web view is destroyed and its reference cleared; the secondary panel and
		// secondary web view are then torn down in the same way.
		AdClickHandler webView = controller.webView;
		if (webView != null) {
			webView.destroy();
			controller.webView = null;
		}
		AdPanel secondaryPanel = controller.secondaryPanel;
		VisibilityTracker tracker2 = secondaryPanel.tracker;
		View view2 = tracker2.view;
		if (view2 != null && tracker2.listener != null) {
			ViewTreeObserver observer4 = view2.getViewTreeObserver();
			if (observer4.isAlive()) {
				observer4.removeOnPreDrawListener(tracker2.listener);
			}
		}
		tracker2.view = null;
		tracker2.listener = null;
		tracker2.attached = false;
		tracker2.pending = null;
		SettingsObserver observer5 = secondaryPanel.observer;
		if (observer5.attached) {
			observer5.resolver.unregisterContentObserver(observer5.contentObserver);
			observer5.attached = false;
			observer5.listener = null;
		}
		AdClickHandler clickHandler = secondaryPanel.clickHandler;
		if (clickHandler != null) {
			clickHandler.destroy();
			secondaryPanel.clickHandler = null;
		}
		AdClickHandler secondaryWebView = controller.secondaryWebView;
		if (secondaryWebView != null) {
			secondaryWebView.destroy();
			controller.secondaryWebView = null;
		}
		// With the reference cleared, later reload, pause, resume and destroy calls do nothing,
		// and createView builds a new controller.
		adController = null;
	}
}
