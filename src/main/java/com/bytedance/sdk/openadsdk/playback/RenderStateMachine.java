/*
 * Tracks, per ad creative, how rendering moves from a primary attempt through a handoff to a
 * backup, or to a final failure. One atomic stage reference moves forward only by compare-and-set,
 * so concurrent callers cannot both win the same move. advance handles failures, markRendered
 * handles successes, and each returns IGNORED when its move no longer applies. A render descriptor
 * is stored only when its four ids match this machine.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent;
import com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor;

import java.util.concurrent.atomic.AtomicReference;

public final class RenderStateMachine {

	/**
	 * Stages only move forward: PRIMARY to HANDOFF to BACKUP, or from any stage but TERMINAL to
	 * TERMINAL.
	 */
	public enum RenderStage {
		PRIMARY,
		HANDOFF,
		BACKUP,
		TERMINAL
	}

	public enum RenderOutcome {
		PRIMARY_RENDERED,
		HANDOFF_STARTED,
		BACKUP_RENDERED,
		FINAL_FAILURE,
		IGNORED
	}

	private final AtomicReference<RenderStage> state;
	private final String adId;
	private final long creativeId;
	private final long templateId;
	private final long sessionId;
	private volatile RenderDescriptor descriptor;

	public RenderStateMachine(String adId, long creativeId, long templateId, long sessionId) {
		this.state = new AtomicReference<>(RenderStage.PRIMARY);
		this.adId = adId;
		this.creativeId = creativeId;
		this.templateId = templateId;
		this.sessionId = sessionId;
	}

	/**
	 * A null adId never matches; all four ids must equal those of the descriptor.
	 */
	private boolean matchesDescriptor(RenderDescriptor descriptor) {
		return adId != null && adId.equals(descriptor.getAdId()) && creativeId == descriptor.getCreativeId()
				&& templateId == descriptor.getTemplateId() && sessionId == descriptor.getSessionId();
	}

	/**
	 * Descriptors that are null, mismatched or arrive after TERMINAL are dropped.
	 */
	public void acceptDescriptor(RenderDescriptor descriptor) {
		if (descriptor == null || state.get() == RenderStage.TERMINAL || !matchesDescriptor(descriptor)) {
			return;
		}
		this.descriptor = descriptor;
	}

	/**
	 * Always builds a RENDER_FINAL failure event with this machine's ids.
	 */
	public PageFailureEvent buildResult(long failureTimestamp, boolean isEntry, boolean isContinuous) {
		return new PageFailureEvent(
				adId,
				creativeId,
				templateId,
				sessionId,
				PageFailureEvent.FailureType.RENDER_FINAL,
				failureTimestamp,
				isEntry,
				isContinuous
		);
	}

	public RenderStage getState() {
		return state.get();
	}

	/**
	 * With backupAttempted, only PRIMARY moves to HANDOFF; a second call sees HANDOFF and gets
	 * IGNORED. Without it, any non-terminal stage, BACKUP included, becomes TERMINAL once, and a
	 * later call gets IGNORED.
	 */
	public RenderOutcome advance(boolean backupAttempted) {
		if (backupAttempted) {
			return state.compareAndSet(RenderStage.PRIMARY, RenderStage.HANDOFF)
					? RenderOutcome.HANDOFF_STARTED : RenderOutcome.IGNORED;
		}
		RenderStage observed = state.get();
		if (observed == RenderStage.TERMINAL) {
			return RenderOutcome.IGNORED;
		}
		return state.compareAndSet(observed, RenderStage.TERMINAL)
				? RenderOutcome.FINAL_FAILURE : RenderOutcome.IGNORED;
	}

	public RenderOutcome markRendered(boolean backupRendered) {
		// A primary success is reported only while still in PRIMARY and does not change the stage.
		if (!backupRendered) {
			return state.get() == RenderStage.PRIMARY ? RenderOutcome.PRIMARY_RENDERED : RenderOutcome.IGNORED;
		}
		RenderStage observed = state.get();
		// A backup success from PRIMARY first takes the HANDOFF step; if another thread moved the
		// stage first, observed keeps its stale value and the result is IGNORED.
		if (observed == RenderStage.PRIMARY && state.compareAndSet(RenderStage.PRIMARY, RenderStage.HANDOFF)) {
			observed = RenderStage.HANDOFF;
		}
		return observed == RenderStage.HANDOFF && state.compareAndSet(RenderStage.HANDOFF, RenderStage.BACKUP)
				? RenderOutcome.BACKUP_RENDERED : RenderOutcome.IGNORED;
	}
}
