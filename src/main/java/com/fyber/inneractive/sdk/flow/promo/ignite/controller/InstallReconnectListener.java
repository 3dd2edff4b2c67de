/*
 * Handles the result of a reconnect attempt for an IgniteController, using the package name, flow
 * id and tracking id given at construction. On success it either restarts a stalled install
 * through the controller's manager or resumes the flow. On failure it stops the flow and reports a
 * failed-install event.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import com.digitalturbine.ignite.authenticator.listeners.internal.ReconnectListener;
import com.fyber.inneractive.sdk.flow.FlowEventListener;
import com.fyber.inneractive.sdk.flow.promo.ignite.model.IgniteInstallData;
import com.fyber.inneractive.sdk.ignite.IgniteState;
import com.fyber.inneractive.sdk.ignite.IgniteStatus;
import com.fyber.inneractive.sdk.ignite.InstallCallback;
import com.fyber.inneractive.sdk.network.NetworkEventType;
import com.fyber.inneractive.sdk.util.IAlog;

public final class InstallReconnectListener implements ReconnectListener {

	public final IgniteController controller;
	public final String packageName;
	public final String flowId;
	public final String trackingId;

	public InstallReconnectListener(IgniteController controller, String packageName, String flowId, String trackingId) {
		this.controller = controller;
		this.packageName = packageName;
		this.flowId = flowId;
		this.trackingId = trackingId;
	}

	@Override
	public final void onReconnectSuccess() {
		IAlog.debug("%sonReconnectSuccess", IgniteController.LOG_PREFIX);
		IgniteController controller = this.controller;
		String packageName = this.packageName;
		String flowId = this.flowId;

		// packageName is compared with the INSTALL_STALLED status value; a null or any other value
		// resumes the flow instead.
		if (packageName != null && packageName.equals(IgniteStatus.INSTALL_STALLED.getValue())) {
			controller.updateInstallState(false, flowId);
			IgniteInstallData controllerParams = controller.installData;
			// The callback takes its token and state from the controller's installData as they
			// stand at this call.
			controller.igniteManager.startInstall(controllerParams.appPackage, new InstallCallback(controllerParams.installToken, controllerParams.state, controller.callbackListener));
		} else {
			controller.resumeFlow();
		}
	}

	@Override
	public final void onReconnectFailed(String message) {
		IAlog.debug("%sonReconnectFailed: %s", IgniteController.LOG_PREFIX, message);
		IgniteController controller = this.controller;
		String packageName = this.packageName;
		String trackingId = this.trackingId;

		// The flow is stopped first, so the state read below is the one left after stopFlow.
		controller.stopFlow();
		FlowEventListener listener = controller.getListener();
		IgniteState state = controller.installData.state;
		// Without a listener the failure is only logged and no event is sent.
		if (listener == null) {
			IAlog.debug("%s : unable to send event - no listener", new Object[0]);
		} else {
			listener.sendEvent(NetworkEventType.IGNITE_FLOW_FAILED_TO_INSTALL_APP, packageName, trackingId, state);
		}
	}
}
