/*
 * Applies one style command to the component's views, either directly or after first passing
 * itself through StyleCpt.runWithCampaign. A mode 0 task builds a mode 1 copy and gives it to
 * runWithCampaign; a mode 1 task does the work. The work has four steps: record the command and
 * campaign on the StyleCpt, pick a target XMLView by its self tag, run the command's named
 * operation, then go through its actions. Each action finds a view by tag and shows, hides, adds,
 * removes, animates or wires clicks on it, and reports events through the StyleCpt. The shared
 * state is styleCpt.currentCommand, currentCampaign and targetView, and later steps read the
 * values earlier steps stored.
 */
package com.mbridge.msdk.config.component.style;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.audio.u;

import com.facebook.internal.a0;
import com.mbridge.msdk.config.component.base.BaseComponent;
import com.mbridge.msdk.config.dynamic.baseview.cusview.XMLView;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.command.StyleAction;
import com.mbridge.msdk.internal.command.StyleCommand;
import com.mbridge.msdk.internal.delivery.HandlerDelivery;
import com.mbridge.msdk.internal.request.ResponseHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class StyleCommandTask implements Runnable {
    public final byte mode;
    public final StyleCpt styleCpt;
    public final ResponseHolder campaign;
    public final StyleCommand command;

    /**
     * Taking the command before the campaign selects mode 1, the task that applies the command.
     * The two constructors differ only in argument order.
     */
    public StyleCommandTask(StyleCpt styleCpt, StyleCommand command, ResponseHolder campaign) {
        this.mode = 1;
        this.styleCpt = styleCpt;
        this.command = command;
        this.campaign = campaign;
    }

    /**
     * Taking the campaign before the command selects mode 0. In this mode run only hands a mode 1
     * copy to styleCpt.runWithCampaign, so when and where the command is applied is up to that
     * method.
     */
    public StyleCommandTask(StyleCpt styleCpt, ResponseHolder campaign, StyleCommand command) {
        this.mode = 0;
        this.styleCpt = styleCpt;
        this.campaign = campaign;
        this.command = command;
    }

    @Override
    public final void run() {
        // Mode 0 hands a mode-1 task to the component; mode 1 applies the command.
        switch (mode) {
            case 0: {
                StyleCpt styleCpt = this.styleCpt;
                ResponseHolder campaign = this.campaign;
                StyleCommand command = this.command;
                styleCpt.runWithCampaign(campaign, new StyleCommandTask(styleCpt, command, campaign));
                return;
            }
            default: {
                StyleCpt styleCpt = this.styleCpt;
                StyleCommand command = this.command;
                ResponseHolder campaign = this.campaign;
                // These are stored first so that every later
                // resolveCampaign(styleCpt.currentCampaign) call in this run, such as the ones in
                // reportError and reportEvent, sees this command. The stored campaign is the
                // withoutSource() form. The action listener below is built from the unmodified
                // campaign.
                styleCpt.currentCommand = command;
                styleCpt.currentCampaign = campaign.withoutSource();
                // With no selfTag, styleCpt.targetView keeps the value an earlier command left in
                // it, so the actions then work on that older view.
                if (!TextUtils.isEmpty(command.selfTag)) {
                    String selfTag = a0.A(command.selfTag);
                    String groupTag = command.groupTag;
                    ResponseHolder current = styleCpt.resolveCampaign(null);
                    // The container is searched in the host of the campaign that
                    // resolveCampaign(null) returns. If that returns null, the component's own
                    // host is used. groupTag picks which group inside that host.
                    ViewGroup group = styleCpt.findViewGroup(current != null ? current.host : styleCpt.getHost(), groupTag);
                    XMLView found = null;
                    if (group != null) {
                        try {
                            if (!TextUtils.isEmpty(selfTag)) {
                                // Only direct children are checked, and the loop does not stop
                                // early, so the last match wins. For example, if the second and
                                // fifth children both carry selfTag, the fifth is chosen.
                                for (int i = 0; i < group.getChildCount(); ++i) {
                                    View child = group.getChildAt(i);
                                    if (child instanceof XMLView && selfTag.equals(((XMLView) child).getSelfTag())) {
                                        found = (XMLView) child;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If an exception interrupts the scan, any match found before it is
                            // still used.
                            e.getMessage();
                            int defaultValue = Defaults.DEFAULT_VALUE;
                        }
                    }

                    // This is overwritten even with null when no group or no matching child is
                    // found. A null target makes the actions below search from the root view
                    // instead.
                    styleCpt.targetView = found;
                }

                // A new listener is set on every run, replacing any earlier one on the same view.
                if (styleCpt.targetView != null) {
                    XMLView targetView = styleCpt.targetView;
                    HandlerDelivery delivery = new HandlerDelivery(campaign);
                    targetView.setXmlViewActionListener(new XmlViewActionListener(styleCpt, targetView, delivery));
                }

                String commandName = command.commandName;
                if (!TextUtils.isEmpty(commandName)) {
                    try {
                        // Only four command names are recognised, and any other name does nothing
                        // here. An exception from these branches is reported under 903007, and
                        // processing still goes on to the actions.
                        if (commandName.equals(d_2.x("319"))) {
                            styleCpt.handleCommand(command);
                        } else if (commandName.equals(d_2.x("325"))) {
                            if (styleCpt.targetView != null) {
                                styleCpt.targetView.setVisibility(View.GONE);
                                // The "hide" event is dispatched only when there is a target view
                                // to hide.
                                styleCpt.dispatchEvent("hide", null);
                            }
                        } else if (commandName.equals(d_2.x("326"))) {
                            styleCpt.setCommandVisibility(command, View.GONE);
                        } else if (commandName.equals(d_2.x("307"))) {
                            styleCpt.handleSimpleCommand();
                        }
                    } catch (Exception e) {
                        int defaultValue = Defaults.DEFAULT_VALUE;
                        styleCpt.reportError("903007", "", u.l(e, new StringBuilder("Command execute error ")),
                                styleCpt.resolveCampaign(styleCpt.currentCampaign));
                    }
                }

                // This is a raw list, and each item is cast to StyleAction. Null items are
                // skipped. The index is advanced before the cast, so a skipped item cannot stall
                // the loop.
                ArrayList actions = command.actions;
                if (actions != null) {
                    int size = actions.size();
                    int i = 0;
                    while (i < size) {
                        Object item = actions.get(i);
                        i++;
                        StyleAction action = (StyleAction) item;
                        if (action != null) {
                            String actionType = action.actionType;
                            String targetTag = action.targetTag;
                            // An action with an empty type is skipped, and no style or state is
                            // applied for it.
                            if (!TextUtils.isEmpty(actionType)) {
                                View target;
                                // With no target view, the tag is searched under the host's root
                                // view, and "self" means the root itself. With a target view,
                                // "self" means that view, and any other tag, say "title", is
                                // looked up with findViewWithTag inside its subtree. The lookup
                                // may give null.
                                if (styleCpt.targetView == null) {
                                    target = BaseComponent.findRootView(styleCpt.getHost());
                                    if (target != null && !targetTag.equals("self")) {
                                        target = target.findViewWithTag(targetTag);
                                    }
                                } else {
                                    boolean isSelf = targetTag.equals("self");
                                    target = styleCpt.targetView;
                                    if (!isSelf) {
                                        target = target.findViewWithTag(targetTag);
                                    }
                                }

                                // The value yields a second, optional view. Either it is a View
                                // already, or the string form of the value is passed to
                                // resolveValue. A null value becomes "null" through
                                // String.valueOf, and an empty string gives no value view.
                                Object actionValue = action.value;
                                View valueView;
                                if (actionValue instanceof View) {
                                    valueView = (View) actionValue;
                                } else if (!"".equals(actionValue)) {
                                    Object resolved = styleCpt.resolveValue(String.valueOf(actionValue));
                                    if (resolved instanceof View) {
                                        valueView = (View) resolved;
                                    } else {
                                        valueView = null;
                                    }
                                } else {
                                    valueView = null;
                                }

                                // The action runs if either view exists. Each branch then checks
                                // the one view it uses.
                                if (target != null || valueView != null) {
                                    try {
                                        // Showing a view reports 903008 with its tag. Both ways of
                                        // hiding below, GONE and INVISIBLE, report 903009.
                                        if (actionType.equals(d_2.x("319"))) {
                                            if (target != null) {
                                                target.setVisibility(View.VISIBLE);
                                                HashMap params = new HashMap<>();
                                                params.put(d_2.x("view_tag"), target.getTag());
                                                styleCpt.reportEvent("903008", params, styleCpt.resolveCampaign(styleCpt.currentCampaign));
                                            }
                                        } else if (actionType.equals(d_2.x("325"))) {
                                            if (target != null) {
                                                target.setVisibility(View.GONE);
                                                HashMap params = new HashMap<>();
                                                params.put(d_2.x("view_tag"), target.getTag());
                                                styleCpt.reportEvent("903009", params, styleCpt.resolveCampaign(styleCpt.currentCampaign));
                                            }
                                        } else if (actionType.equals(d_2.x("357"))) {
                                            if (target != null) {
                                                target.setVisibility(View.INVISIBLE);
                                                HashMap params = new HashMap<>();
                                                params.put(d_2.x("view_tag"), target.getTag());
                                                styleCpt.reportEvent("903009", params, styleCpt.resolveCampaign(styleCpt.currentCampaign));
                                            }
                                        } else if (actionType.equals(d_2.x("328"))) {
                                            try {
                                                // This reads action.value itself, not the resolved
                                                // valueView, so only a View object given directly
                                                // can be added. The view is added only when the
                                                // target is a ViewGroup.
                                                Object child = action.value;
                                                View childView;
                                                if (child instanceof View) {
                                                    childView = (View) child;
                                                } else {
                                                    childView = null;
                                                }

                                                if (childView == null) {
                                                    int defaultValue = Defaults.DEFAULT_VALUE;
                                                } else if (target instanceof ViewGroup) {
                                                    ViewGroup parent = (ViewGroup) target;
                                                    // Android throws IllegalStateException when a view
                                                    // that already has a parent is added, so it is
                                                    // detached from its old parent first.
                                                    if (childView.getParent() != null) {
                                                        ((ViewGroup) childView.getParent()).removeView(childView);
                                                    }
                                                    parent.addView(childView);
                                                }
                                            } catch (Exception e) {
                                                e.getMessage();
                                                int defaultValue = Defaults.DEFAULT_VALUE;
                                            }
                                        } else if (actionType.equals(d_2.x("327"))) {
                                            // The target is removed only if its parent is a
                                            // ViewGroup. Otherwise nothing changes.
                                            if (target != null && target.getParent() instanceof ViewGroup) {
                                                ((ViewGroup) target.getParent()).removeView(target);
                                            }
                                        } else if ("animate".equalsIgnoreCase(actionType)) {
                                            styleCpt.applyAnimation(target, action);
                                        } else if (actionType.equals(d_2.x("353"))) {
                                            if (valueView != null) {
                                                // The listener captures the campaign resolved at
                                                // this moment and the current target view. Clicks on
                                                // valueView are then reported through
                                                // StyleClickListener.
                                                HandlerDelivery delivery = new HandlerDelivery(styleCpt.resolveCampaign(styleCpt.currentCampaign));
                                                XMLView targetView = styleCpt.targetView;
                                                valueView.setOnClickListener(new StyleClickListener(styleCpt, targetView, delivery));
                                            }
                                        } else if (actionType.equals(d_2.x("354"))) {
                                            if (valueView != null) {
                                                valueView.setOnClickListener(null);
                                            }
                                        } else if (actionType.equals(d_2.x("355"))) {
                                            float visibleRatio = action.visibleRatio;
                                            if (valueView != null) {
                                                // visibleRatio is passed along with the view. A true
                                                // result reports 903009 and a false one 903008, and
                                                // both carry is_check_display set to "1".
                                                boolean checkResult = com.facebook.appevents.internal.d_2.m(valueView, visibleRatio);
                                                HashMap params = new HashMap<>();
                                                params.put(d_2.x("is_check_display"), "1");
                                                String eventCode;
                                                if (checkResult) {
                                                    eventCode = "903009";
                                                } else {
                                                    eventCode = "903008";
                                                }

                                                styleCpt.reportEvent(eventCode, params, styleCpt.resolveCampaign(styleCpt.currentCampaign));
                                            }
                                        } else if (actionType.equals(d_2.x("356"))) {
                                            styleCpt.handleViewAction(target, action);
                                        }

                                        // These two calls run after every action type, even an
                                        // unrecognised one. target may be null here when only
                                        // valueView was found.
                                        StyleCpt.applyViewStyle(target, action);
                                        StyleCpt.applyViewState(target, action);
                                    } catch (Exception e) {
                                        int defaultValue = Defaults.DEFAULT_VALUE;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
