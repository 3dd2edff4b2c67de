/*
 * Holds one alert dialog's settings: alert id, message, button texts, action URL, UI type, theme,
 * discard and interval values and a main-activity flag. The class extends n0, and its static block
 * registers DEFAULT_INSTANCE with n0. parseFrom passes bytes to n0 together with that instance,
 * and n0 calls back into a(int) for the field table, new instances, the default instance and the
 * lazily built shared parser. The getters only read fields and nothing in the class writes them,
 * so non-default values must come through the n0 machinery, such as parseFrom.
 */
package com.appbrain.promo;

import com.appbrain.d.m0;
import com.appbrain.d.n0;
import com.appbrain.d.q1;
import com.appbrain.d.u1;
import com.appbrain.internal.MethodKindMapper;

public final class AlertDialogConfig extends n0 {
    public static final int ACTION_URL_FIELD_NUMBER = 5;
    public static final int ALERT_ID_FIELD_NUMBER = 1;
    public static final int DISCARD_ON_ACTION_FIELD_NUMBER = 8;
    public static final int INTERVAL_S_FIELD_NUMBER = 9;
    public static final int MAIN_ACTIVITY_ONLY_FIELD_NUMBER = 10;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int NEGATIVE_BUTTON_TEXT_FIELD_NUMBER = 3;
    /**
     * Created at most once, by the double-checked block in a(int); being volatile, a parser built
     * by one thread is seen complete by others.
     */
    private static volatile q1 PARSER;
    public static final int POSITIVE_BUTTON_TEXT_FIELD_NUMBER = 4;
    public static final int THEME_FIELD_NUMBER = 7;
    public static final int UI_TYPE_FIELD_NUMBER = 6;
    /**
     * Declared before the static block, and static initializers run in textual order, so the
     * instance already exists when it is registered with n0.
     */
    private static final AlertDialogConfig DEFAULT_INSTANCE = new AlertDialogConfig();
    /**
     * Presence bits. Each bit tested by a has-method equals 2 to the power of (field number minus
     * 1): message (field 2) is bit 2, actionUrl (field 5) is bit 16 and intervalS (field 9) is bit
     * 256.
     */
    private int bitField0_;
    private boolean discardOnAction_;
    private int intervalS_;
    private boolean mainActivityOnly_;
    private int theme_;
    private int uiType_;
    private int alertId_;
    private String message_ = "";
    private String negativeButtonText_ = "";
    private String positiveButtonText_ = "";
    private String actionUrl_ = "";

    static {
        n0.a(AlertDialogConfig.class, DEFAULT_INSTANCE);
    }

    public static AlertDialogConfig parseFrom(byte[] bytes) {
        return (AlertDialogConfig) n0.a(DEFAULT_INSTANCE, bytes);
    }

    public static AlertDialogConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getActionUrl() {
        return this.actionUrl_;
    }

    public final int getAlertId() {
        return this.alertId_;
    }

    public final boolean getDiscardOnAction() {
        return this.discardOnAction_;
    }

    public final int getIntervalS() {
        return this.intervalS_;
    }

    public final boolean getMainActivityOnly() {
        return this.mainActivityOnly_;
    }

    public final String getMessage() {
        return this.message_;
    }

    public final String getNegativeButtonText() {
        return this.negativeButtonText_;
    }

    public final String getPositiveButtonText() {
        return this.positiveButtonText_;
    }

    public final int getTheme() {
        return this.theme_;
    }

    public final ViewType getUiType() {
        // forNumber yields null for any number without a ViewType constant, so such a stored value
        // reads back as DIALOG and this getter never returns null.
        ViewType type = ViewType.forNumber(this.uiType_);
        return type == null ? ViewType.DIALOG : type;
    }

    public final boolean hasActionUrl() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasIntervalS() {
        return (this.bitField0_ & 256) != 0;
    }

    public final boolean hasMessage() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.appbrain.d.n0
    public final Object a(int methodToInvoke) {
        switch (MethodKindMapper.kindOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // The array is positional, with field names in field-number order from alertId_
                // (1) to mainActivityOnly_ (10); AlertTheme.INSTANCE sits between uiType_ and
                // theme_ as part of that sequence.
                Object[] newMessageInfo = new Object[12];
                newMessageInfo[0] = "bitField0_";
                newMessageInfo[1] = "alertId_";
                newMessageInfo[2] = "message_";
                newMessageInfo[3] = "negativeButtonText_";
                newMessageInfo[4] = "positiveButtonText_";
                newMessageInfo[5] = "actionUrl_";
                newMessageInfo[6] = "uiType_";
                newMessageInfo[7] = AlertTheme.INSTANCE;
                newMessageInfo[8] = "theme_";
                newMessageInfo[9] = "discardOnAction_";
                newMessageInfo[10] = "intervalS_";
                newMessageInfo[11] = "mainActivityOnly_";
                return new u1(DEFAULT_INSTANCE, "", newMessageInfo);
            case 3:
                return new AlertDialogConfig();
            case 4:
                return new ClientInfoDefaults();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once into a local, then re-checked under the class
                // lock, so concurrent first calls still end up sharing a single m0.
                com.appbrain.d.q1 parser = PARSER;
                if (parser == null) {
                    synchronized (AlertDialogConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new m0(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
