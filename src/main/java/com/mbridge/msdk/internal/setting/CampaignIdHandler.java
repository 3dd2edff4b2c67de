/*
 * Copies the c_i value from a settings response into the shared campaign id store.
 */
package com.mbridge.msdk.internal.setting;

import com.mbridge.msdk.internal.codec2.CampaignIdStore;
import com.mbridge.msdk.internal.codec2.Defaults;

import org.json.JSONObject;

public final class CampaignIdHandler extends SettingsResponseBase {

    public CampaignIdHandler(byte b) {
        super(b);
    }

    @Override
    public final void handleSettings(JSONObject response) {
        // A missing key leaves the store untouched, while a key that is present with JSON null
        // stores null.
        if (response != null && response.has("c_i")) {
            try {
                String campaignId = response.isNull("c_i") ? null : response.getString("c_i");
                CampaignIdStore store = CampaignIdStore.INSTANCE;
                store.setCampaignId(campaignId, true);
            } catch (Exception e) {
                e.getMessage();
                int logLevel = Defaults.DEFAULT_VALUE;
            }
        }
    }
}
