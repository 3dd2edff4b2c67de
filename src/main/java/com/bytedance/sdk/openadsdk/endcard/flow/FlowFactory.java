/*
 * Builds a Flow for a given FlowMode by wiring in the collaborators that mode needs. createDefault
 * and createFlow both funnel into createFlowForMode: the first fixes the mode to ONE_TO_N, and
 * both pass a null playableSpec. ONE_TO_N wraps a CountdownService built from the policy context,
 * segment type and plan. SINGLE_AD creates one sink, listener and EndcardCountdown and hands the
 * same instances to every collaborator that needs them.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.CountdownService;
import com.bytedance.sdk.openadsdk.endcard.flow.FlowMode;
import com.bytedance.sdk.openadsdk.playflow.PolicyContext;
import com.bytedance.sdk.openadsdk.endcard.flow.RewardPolicy;
import com.bytedance.sdk.openadsdk.playflow.SegmentPlan;
import com.bytedance.sdk.openadsdk.playflow.SegmentType;
import com.bytedance.sdk.openadsdk.endcard.model.FlowSpec;
import com.bytedance.sdk.openadsdk.endcard.playable.PlayableSpec;

import io.ktor.http.m_2;

/**
 * 按 Flow 模式构造对应的 {@link Flow} 实例。
 */
public final class FlowFactory {

    /**
     * Always ONE_TO_N with no playable spec.
     */
    public Flow createDefault(
            FlowSpec flowSpec,
            PolicyContext policyContext,
            SegmentType segmentType,
            SegmentPlan segmentPlan) {
        return createFlow(
                FlowMode.ONE_TO_N,
                flowSpec,
                policyContext,
                segmentType,
                segmentPlan);
    }

    /**
     * Passes a null playableSpec, which only the SINGLE_AD branch would use.
     */
    public Flow createFlow(
            FlowMode flowMode,
            FlowSpec flowSpec,
            PolicyContext policyContext,
            SegmentType segmentType,
            SegmentPlan segmentPlan) {
        return createFlowForMode(
                flowMode,
                flowSpec,
                policyContext,
                segmentType,
                segmentPlan,
                null);
    }

    public Flow createFlowForMode(
            FlowMode flowMode,
            FlowSpec flowSpec,
            PolicyContext policyContext,
            SegmentType segmentType,
            SegmentPlan segmentPlan,
            PlayableSpec playableSpec) {
        // A null mode or context yields null and builds nothing, so callers must handle a null
        // Flow. flowSpec, segmentType and segmentPlan are not checked here.
        if (flowMode == null || policyContext == null) {
            m_2.B("Frozen Flow mode and FlowState are required");
            return null;
        }
        switch (flowMode) {
            case ONE_TO_N: {
                // Each flow gets its own CountdownService, so flows never share countdown state.
                CountdownService countdownService = new CountdownService(
                        policyContext, segmentType, segmentPlan);
                return new OneToNFlow(
                        flowSpec,
                        new CountdownBridge(countdownService),
                        new RewardPolicyAdapter(new RewardPolicy()),
                        new LegacyPlayablePolicy(LegacyPlayablePolicy.defaultDelegate()),
                        new NoOpPolicy(),
                        new OneToNEndcardPolicy(OneToNEndcardPolicy.defaultDelegate()));
            }
            case SINGLE_AD: {
                // The same sink is passed to the controller and to SingleAdPolicy, and the same
                // EndcardCountdown to the controller and the endcard session. Both sides therefore
                // observe one countdown; separate instances would split that state.
                CountdownSink sink = new CountdownSink();
                CountdownListener listener = new CountdownListener();
                EndcardCountdown endcardCountdown = new EndcardCountdown();
                return new SingleAdFlow(
                        flowSpec,
                        playableSpec,
                        new SingleAdCountdownController(sink, listener, endcardCountdown),
                        new PrerenderPlanner(),
                        new SingleAdPolicy(SingleAdPolicy.defaultDelegate(), sink),
                        new EndcardPrerenderQueue(),
                        new SingleAdEndcardSession(endcardCountdown));
            }
            // Any mode without a branch returns null, just like invalid input.
            default:
                m_2.B(
                        "Unsupported frozen Flow mode: " + flowMode);
                return null;
        }
    }
}
