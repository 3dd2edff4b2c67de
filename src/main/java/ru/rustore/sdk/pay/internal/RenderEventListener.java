/*
 * Forwards rendering-controller events to a view object stored as the target. Most callbacks do
 * nothing. Two of them delegate to the controller in the view's d field. The placeholder and
 * broken-creative events first pass a fixed event name and false to a helper together with the
 * view's b field, then queue a task built from the view and the event. The target is typed Object
 * because the second constructor stores a different callback type. Every handler that uses it
 * casts it back to the view type.
 */
package ru.rustore.sdk.pay.internal;

public final class RenderEventListener implements io.bidmachine.rendering.internal.controller.a0 {

    public final Object target;


    public RenderEventListener(io.bidmachine.rendering.internal.view.f target) {
        this.target = target;
    }

    public RenderEventListener(
            io.bidmachine.media3.exoplayer.dash.e_2 callback,
            ApiConfig apiConfig // ignored
    ) {
        this.target = callback;
    }


    @Override public void u(
            io.bidmachine.rendering.model.r0 paidEventDetails
    ) {
    }

    @Override public void r(
            io.bidmachine.util.l_2 paidEventDetails,
            io.bidmachine.rendering.model.q_2 creativeResolution
    ) {
    }

    @Override public void a_6() {
    }

    @Override public void e() {
    }

    /**
     * Delegates straight to the controller kept in the view's d field.
     */
    @Override public void d() {
        ((io.bidmachine.rendering.internal.view.f) this.target).d.a();
    }

    @Override public void b() {
        io.bidmachine.rendering.internal.view.d_2 controller = ((io.bidmachine.rendering.internal.view.f) this.target).d;
        io.bidmachine.util.n_2.Y(controller);
        io.bidmachine.util.n_2.D(controller.b);
        io.bidmachine.util.n_2.D(controller.c);
    }

    @Override
    public void g(
            io.bidmachine.media3.exoplayer.video.c event,
            io.bidmachine.rendering.internal.event.d_2 callback
    ) {
        io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.target;
        // The helper receives the event name before the task is queued, so it sees every
        // placeholder event even if the queued task never runs.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(view.b, "notifyPlaceholderClosed", false);
        io.bidmachine.rendering.utils.d_2.a(new com.smaato.sdk.ng.network.d_2(view, event, callback, (byte) 27));
    }

    @Override
    public void h(
            io.bidmachine.media3.exoplayer.video.c event,
            io.bidmachine.rendering.internal.event.d_2 callback
    ) {
        // Same steps as g, so both callbacks queue the same kind of task with tag 27.
        io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.target;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(view.b, "notifyPlaceholderClosed", false);
        io.bidmachine.rendering.utils.d_2.a(new com.smaato.sdk.ng.network.d_2(view, event, callback, (byte) 27));
    }

    @Override
    public void i(
            io.bidmachine.media3.exoplayer.video.c event,
            io.bidmachine.rendering.internal.event.d_2 callback
    ) {
        // Completes the callback at once and synchronously, without touching the view.
        callback.invoke();
    }

    @Override
    public void j(
            io.bidmachine.rendering.model.n_2 message
    ) {
        io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.target;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(view.b, "notifyBrokenCreativeEvent", false);
        // The broken-creative message travels in the queued task together with the view, after the
        // event name has been passed to the helper.
        io.bidmachine.rendering.utils.d_2.a(new io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.g_2(view, message, (byte) 22));
    }

    @Override
    public void l(
            io.bidmachine.media3.exoplayer.video.c event,
            io.bidmachine.rendering.internal.event.d_2 callback
    ) {
        // Like i, completes the callback immediately.
        callback.invoke();
    }
}
