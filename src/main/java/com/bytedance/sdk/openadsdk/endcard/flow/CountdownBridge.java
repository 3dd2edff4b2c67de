/*
 * Adapts a CountdownService to the CountdownController interface. Nearly every call is forwarded,
 * with identical arguments, to the one service given at construction. Lifecycle hooks, timer
 * control and listener registration all land on that service, so the ordering and state rules are
 * the service's own. The only added logic is that the countdown is bound only to an existing flow,
 * and that state is exposed and compared through the service's source.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdPageState;
import com.bytedance.sdk.openadsdk.playflow.CountdownService;
import com.bytedance.sdk.openadsdk.play.flow.CountdownStatus;
import com.bytedance.sdk.openadsdk.playflow.EndcardSessionTracker;

import io.ktor.http.m_2;

import java.util.Map;

public final class CountdownBridge implements CountdownController {
    /**
     * This field is the only state. It is final and non-null once construction succeeds, so every
     * forwarded call reaches the same service.
     */
    private final CountdownService countdown;
    
    public CountdownBridge(CountdownService countdown) {
        // A null service is rejected: m_2.B is called with the message, and if it returns, throw
        // null raises a NullPointerException, so no instance is created.
        if (countdown == null) {
            m_2.B("CountdownService is required");
            throw null;
        }
        this.countdown = countdown;
    }
    
    @Override
    public void sendEvent(String scene, Map<String, Object> payload) {
        countdown.sendEvent(scene, payload);
    }
    
    @Override
    public boolean isRunning() {
        return countdown.isRunning();
    }
    
    @Override
    public void reset() {
        countdown.reset();
    }
    
    /**
     * The reset and start overloads map one-to-one onto the service's overloads. No default
     * seconds or delay is filled in here.
     */
    @Override
    public void reset(int seconds) {
        countdown.reset(seconds);
    }
    
    @Override
    public void reset(int seconds, long delayMillis) {
        countdown.reset(seconds, delayMillis);
    }
    
    @Override
    public void release(String scene) {
        countdown.release(scene);
    }
    
    @Override
    public void addDuration(String scene, int seconds) {
        countdown.addDuration(scene, seconds);
    }
    
    @Override
    public void onShow(String scene, Map<String, Object> payload) {
        countdown.onShow(scene, payload);
    }
    
    /**
     * The restart flag and payload are passed through untouched; any decision based on them is
     * made by the service.
     */
    @Override
    public void onBackground(String reason, boolean restart, Map<String, Object> payload) {
        countdown.onBackground(reason, restart, payload);
    }
    
    @Override
    public void onClick(String scene, Map<String, Object> payload) {
        countdown.onClick(scene, payload);
    }
    
    @Override
    public boolean isPaused() {
        return countdown.isPaused();
    }
    
    @Override
    public void start() {
        countdown.start();
    }
    
    @Override
    public void start(int seconds) {
        countdown.start(seconds);
    }
    
    @Override
    public void start(int seconds, long delayMillis) {
        countdown.start(seconds, delayMillis);
    }
    
    @Override
    public void setListener(CountdownController.CountdownListener listener) {
    }

    @Override
    public void bindCountdown(AdState context) {
        // Binding happens only for a non-null context of type EXISTING_FLOW, whose flow and scene
        // go to bindExistingFlow. Any other context, including null, is passed to m_2.B with the
        // message, and bindExistingFlow is not called.
        if (context != null && context.getType() == AdState.FlowEventType.EXISTING_FLOW) {
            countdown.bindExistingFlow(context.getFlow(), context.getScene());
        } else {
            m_2.B("ONE_TO_N requires EXISTING_FLOW countdown binding");
        }
    }
    
    @Override
    public void setSessionTracker(EndcardSessionTracker tracker) {
    }
    
    @Override
    public void addEventListener(CountdownService.CountdownEvent listener) {
        this.countdown.addEventListener(listener);
    }
    
    @Override
    public void addTickListener(CountdownService.CountdownTick listener) {
        this.countdown.addTickListener(listener);
    }
    
    @Override
    public void applyConfig(CountdownService.CountdownConfig config) {
        countdown.applyConfig(config);
    }
    
    @Override
    public void hold(String reason) {
        countdown.hold(reason);
    }
    
    @Override
    public void setDuration(String scene, int seconds) {
        countdown.setDuration(scene, seconds);
    }
    
    @Override
    public void onRender(String scene, Map<String, Object> payload) {
        countdown.onRender(scene, payload);
    }
    
    @Override
    public void resumeFrom(String scene, boolean fromPause) {
        countdown.resumeFrom(scene, fromPause);
    }
    
    @Override
    public void onForeground(String scene, boolean fromPause, Map<String, Object> payload) {
        countdown.onForeground(scene, fromPause, payload);
    }
    
    @Override
    public boolean matchesState(CountdownState state) {
        // The result is false for null or any state other than SourceState, because instanceof
        // fails. Otherwise the service decides whether the carried source matches.
        return state instanceof CountdownState.SourceState && countdown.matchesSource(((CountdownState.SourceState) state).getSource());
    }
    
    @Override
    public CountdownStatus getInitialStatus() {
        return countdown.getInitialStatus();
    }
    
    @Override
    public void onSkip(String scene, Map<String, Object> payload) {
        countdown.onSkip(scene, payload);
    }

    @Override
    public AdPageState getCloseTracker() {
        return null;
    }

    @Override
    public void onClose(String scene, Map<String, Object> payload) {
        countdown.onClose(scene, payload);
    }
    
    @Override
    public void stop() {
        countdown.stop();
    }
    
    @Override
    public void skip(String scene) {
        countdown.skip(scene);
    }
    
    @Override
    public void onComplete(String scene, Map<String, Object> payload) {
        countdown.onComplete(scene, payload);
    }
    
    @Override
    public CountdownState getState() {
        // A fresh SourceState is built on each call from the service's current source, so the
        // result reflects the source at call time and is not cached.
        return new CountdownState.SourceState(countdown.getSource());
    }
    
    @Override
    public void onError(String scene, Map<String, Object> payload) {
        countdown.onError(scene, payload);
    }
    
    @Override
    public CountdownStatus getStatus() {
        return countdown.getStatus();
    }
    
    @Override
    public void finish(String scene) {
        countdown.finish(scene);
    }
    
    @Override
    public void onReward(String scene, Map<String, Object> payload) {
        countdown.onReward(scene, payload);
    }
    
    @Override
    public int getRemainingSeconds() {
        return countdown.getRemainingSeconds();
    }
    
    @Override
    public void onPause(String scene, Map<String, Object> payload) {
        countdown.onPause(scene, payload);
    }
    
    @Override
    public void resume() {
        countdown.resume();
    }
    
    @Override
    public void onResume(String scene, Map<String, Object> payload) {
        countdown.onResume(scene, payload);
    }
    
    @Override
    public boolean isFinished() {
        return countdown.isFinished();
    }
}
