/*
 * Runs a list of action items through a policy check and sends each allowed one to a listener
 * callback. Denied actions and actions of an unknown type are reported through the reporter.
 * handleActions walks the list in order and asks the policy about each item. dispatch then
 * compares the item's type string with six known types and calls exactly one listener method for a
 * match. A null policy denies everything. A null listener drops allowed actions without reporting
 * them.
 */
package com.bytedance.sdk.openadsdk.playflow;

import com.bytedance.sdk.openadsdk.interaction.model.ActionItem;
import com.bytedance.sdk.openadsdk.interaction.report.ActionReporter;

import java.util.List;

public final class ActionDispatcher {

    /**
     * Each method here matches one recognised type string in dispatch, and each allowed action
     * triggers at most one call.
     */
    public interface ActionListener {
        void gotoPage(String pageId, String reason, ActionParams params);
        void closePage(ActionItem action, ActionParams params);
        void setNextAdVisible(boolean visible);
        void sendReport(ActionItem action, ActionParams params);
        void showDialog(ActionItem action, ActionParams params);
        void dismissDialog(ActionItem action, ActionParams params);
    }

    private final ActionPolicy policy;
    private final ActionListener listener;
    private final ActionReporter reporter;

    public ActionDispatcher(ActionPolicy policy, ActionListener listener, ActionReporter reporter) {
        this.policy = policy;
        this.listener = listener;
        this.reporter = reporter;
    }

    /**
     * A denial does not stop the loop, so later actions are still checked and dispatched. A null
     * list does nothing. Null elements go to the policy unchanged, and if allowed they are ignored
     * by dispatch.
     */
    public void handleActions(List<ActionItem> actions, ActionParams params, PolicyContext policyContext) {
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            ActionItem action = actions.get(i);
            // With no policy, every action is reported as "policy_denied".
            boolean allowed = policy != null && policy.isAllowed(action, params, policyContext);
            if (!allowed) {
                reportUnsupported(action, params, "policy_denied");
                continue;
            }
            dispatch(action, params);
        }
    }

    /**
     * Types are compared by calling equals on the literal, so a null type falls through to the
     * "unsupported_action" report. A null listener or null action returns before any report is
     * made.
     */
    private void dispatch(ActionItem action, ActionParams params) {
        if (listener == null || action == null) {
            return;
        }
        String type = action.getType();
        if ("page.goto".equals(type)) {
            String targetId = null;
            if (action.getArgs() != null) {
                // A missing "id" argument passes a null page id to gotoPage.
                targetId = action.getArgs().optString("id", null);
            }
            listener.gotoPage(targetId, resolveCloseReason(action), params);
            return;
        }
        if ("page.close".equals(type)) {
            listener.closePage(action, params);
            return;
        }
        if ("topbar.next_ad".equals(type)) {
            // The flag defaults to hidden when there are no args or no "show" key.
            boolean visible = action.getArgs() != null && action.getArgs().optBoolean("show", false);
            listener.setNextAdVisible(visible);
            return;
        }
        if ("report.send".equals(type)) {
            listener.sendReport(action, params);
            return;
        }
        if ("dialog.show".equals(type)) {
            listener.showDialog(action, params);
            return;
        }
        if ("dialog.dismiss".equals(type)) {
            listener.dismissDialog(action, params);
            return;
        }
        reportUnsupported(action, params, "unsupported_action");
    }

    /**
     * The reason comes from the action's "reason" argument. It falls back to "page.finish" when
     * args or the key are missing, so args {"id":"p2"} give "page.finish".
     */
    private String resolveCloseReason(ActionItem action) {
        if (action != null && action.getArgs() != null) {
            return action.getArgs().optString("reason", "page.finish");
        }
        return "page.finish";
    }

    /**
     * With no reporter, denied and unsupported actions are dropped silently.
     */
    private void reportUnsupported(ActionItem action, ActionParams params, String errorCode) {
        if (reporter != null) {
            reporter.reportAction(action, params, errorCode);
        }
    }
}
