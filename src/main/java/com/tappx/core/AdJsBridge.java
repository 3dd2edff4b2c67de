/*
 * Receives calls from the ad's JavaScript bridge and routes them to one AdController. Close
 * reaches the owning container's AdListener, collapse and hide both call hide, visibility changes
 * call collapse, and touch settings go to both panels. Confirm dialogs are always accepted, and
 * setPlacement always throws.
 */
package com.tappx.core;

import android.webkit.JsResult;

import java.net.URI;

public final class AdJsBridge implements JsBridgeListener {
	public final AdController controller;
	public AdJsBridge(AdController controller) {
		this.controller = controller;
	}
	@Override
	public void onJsConfirm(JsResult result) {
		result.confirm();
	}
	@Override
	public void forceOrientation(int orientation, boolean locked) throws BridgeException {
		AdController controller = this.controller;
		boolean supported = controller.isOrientationSupported(orientation);
		if (!supported) {
			// An unsupported orientation throws before any controller field changes.
			throw new BridgeException("Unable to force orientation to ".concat(Orientation.name(orientation)));
		}
		controller.locked = locked;
		controller.orientation = orientation;
		// The locked flag and orientation are stored either way, but they are applied at once only
		// when the state is EXPANDED or mode is 2.
		if (controller.state != ViewState.EXPANDED && controller.mode != 2) {
			return;
		}
		controller.applyOrientation();
	}
	@Override
	public void onClose() {
		AdControllerCallbacks callbacks = this.controller.callbacks;
		if (callbacks != null) {
			AdListener listener = callbacks.owner.listener;
			if (listener != null) {
				listener.onClose();
			}
		}
	}
	@Override
	public void onFullscreen() {

	}
	@Override
	public void onCollapse() {
		controller.hide();
	}
	@Override
	public void onVisibilityChange(boolean b) {
		controller.collapse();
	}
	@Override
	public void openUrl(URI uri, boolean b) {

	}
	@Override
	public void onPageReady() {
		controller.reset();
	}
	@Override
	public void onHide() {
		controller.hide();
	}
	@Override
	public void onResetRequest() {
		AdController controller = this.controller;
		controller.runAction(new PendingAction(controller), true);
	}
	@Override
	public void setPlacement(boolean b, int c, int d, int e, int f) throws BridgeException {
		throw new BridgeException("Invalid state");
	}
	@Override
	public void setTouchEnabled(boolean b) {
		controller.primaryPanel.setTouchEnabled(b);
		controller.secondaryPanel.setTouchEnabled(b);
	}
}
