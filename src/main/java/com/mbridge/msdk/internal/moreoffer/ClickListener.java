/*
 * Serves as a click handler for two unrelated views, chosen by constructor: a tile in a more-offer
 * list and a page checkbox in a print preview. For a tile, the campaign at index is read from the
 * request's stored unit at click time and receives the unit's data. A click is then logged and
 * click-tracking URLs are fired, and CampaignClickHandler performs the click, using the tile as
 * its container when it is a ViewGroup. For a checkbox, the listener toggles the box itself, adds
 * or removes the page, recomputes the page mode and marks the preview stale before the activity
 * redraws.
 */
package com.mbridge.msdk.internal.moreoffer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mbridge.msdk.click.CampaignClickHandler;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.e3.TypedDelegate;
import com.lanletra.ActivityPrint;
import com.lanletra.PreviewPagesAdapter;

public final class ClickListener implements View.OnClickListener {
    // 0: more-offer campaign click, 1: page checkbox toggle
    public final byte mode;
    /**
     * The campaign's position in campaignUnit.campaigns for mode 0, or the page index for mode 1.
     */
    public final int index;
    public final Object target;
    /**
     * The tile view for mode 0 or the checkbox for mode 1; onClick uses this field rather than its
     * clicked argument.
     */
    public final View view;

    public ClickListener(MoreOfferRequest request, int index, View view) {
        this.mode = 0;
        this.target = request;
        this.index = index;
        this.view = view;
    }

    public ClickListener(PreviewPagesAdapter adapter, CheckBox checkBox, int index) {
        mode = 1;
        view = checkBox;
        this.index = index;
        target = adapter;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.mode) {
            case 0:
                // Any exception, such as an index past the end of the campaign list, is swallowed
                // and the click does nothing.
                try {
                    if (((MoreOfferRequest) this.target).campaignUnit != null && ((MoreOfferRequest) this.target).campaignUnit.campaigns != null && ((MoreOfferRequest) this.target).campaignUnit.campaigns.size() > 0) {
                        CampaignEntity offer = (CampaignEntity) ((MoreOfferRequest) this.target).campaignUnit.campaigns.get(this.index);
                        if (offer != null) {
                            // The dispatcher, if one is set, is notified before any logging,
                            // tracking or click handling.
                            if (((MoreOfferRequest) this.target).messageDispatcher != null) {
                                ((MoreOfferRequest) this.target).messageDispatcher.sendMessage(128, "");
                            }

                            // The campaign is given the unit's data before the click handler runs.
                            offer.unitData = ((MoreOfferRequest) this.target).campaignUnit.unitData;
                            com.facebook.appevents.internal.d_2.i(((MoreOfferRequest) this.target).campaign, SdkController.getInstance().context, "more offer click", ((MoreOfferRequest) this.target).unitId, ((MoreOfferRequest) this.target).requestId);
                            Context context = SdkController.getInstance().context;
                            String unitId = ((MoreOfferRequest) this.target).unitId;
                            // A null context skips tracking and the click itself, but the click
                            // log above has already been written.
                            if (context != null) {
                                if (offer.adTracking != null && offer.adTracking.clickUrls != null) {
                                    CampaignClickHandler.reportClickUrls(context, offer, offer.trackingId, offer.adTracking.clickUrls, false);
                                }

                                CampaignClickHandler handler = new CampaignClickHandler(context, unitId);
                                if (view instanceof ViewGroup) {
                                    ViewGroup group = (ViewGroup) view;
                                    // The container delegate is set only when the tile is a
                                    // ViewGroup; other views get the handler's default.
                                    handler.delegate = new TypedDelegate(group, (byte) 16);
                                }

                                handler.performClick(offer);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    int level = Defaults.level;
                }
                return;
            default:
                CheckBox checkBox = (CheckBox) this.view;
                // The listener flips the checkbox itself, so the value read next is the new state.
                checkBox.setChecked(!checkBox.isChecked());
                boolean checked = checkBox.isChecked();
                ActivityPrint activity = ((PreviewPagesAdapter) this.target).activity;
                if(checked){
                  activity.selectedPages.add(this.index);
                }else{
                  activity.selectedPages.remove(this.index);
                }
                // An empty selection sets page mode 0, and any selected page sets mode 3.
                if(activity.selectedPages.size() == 0){
                  activity.pageMode = 0;
                } else {
                  activity.pageMode = 3;
                }
                // These flags mark pages and settings as changed before updatePreview, so the
                // preview is rebuilt from the new selection.
                activity.pagesReady = false;
                activity.pagesChanged = true;
                activity.settingsChanged = true;
                activity.updatePreview();
                return;
        }
    }
}
