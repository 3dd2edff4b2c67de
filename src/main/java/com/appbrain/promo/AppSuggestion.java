/*
 * Carries one suggested app, mostly as per-entry lists (package names, icons, titles, URLs, show
 * chances, banner graphics, click flags, ratings and more) plus three single values. The class
 * extends n0 and registers DEFAULT_INSTANCE with it in the static block. parseFrom reads a gzip
 * stream into a new instance through n0, using that instance as the template. a(int) gives n0 the
 * field table, new objects, an AppSuggestionBuilder and the shared parser. The list getters only
 * read by index or count, and nothing in the class adds to the lists.
 */
package com.appbrain.promo;

import com.appbrain.d.d0;
import com.appbrain.d.d2;
import com.appbrain.d.j0;
import com.appbrain.d.m0;
import com.appbrain.d.n0;
import com.appbrain.d.o0;
import com.appbrain.d.q1;
import com.appbrain.d.t1;
import com.appbrain.d.u1;
import com.appbrain.internal.MethodKindMapper;

import java.util.zip.GZIPInputStream;

public final class AppSuggestion extends n0 {
    public static final int APP_DOWNLOADS_FIELD_NUMBER = 16;
    public static final int AVERAGE_RATING_FIELD_NUMBER = 15;
    public static final int BANNER_GRAPHIC_FIELD_NUMBER = 11;
    public static final int CLICK_FLAGS_FIELD_NUMBER = 13;
    public static final int CLICK_PARAM_FIELD_NUMBER = 6;
    public static final int ICON_URL_FIELD_NUMBER = 2;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
    private static volatile q1 PARSER;
    public static final int PLAY_CATEGORY_FIELD_NUMBER = 14;
    public static final int PROMO_GRAPHIC_URL_FIELD_NUMBER = 10;
    public static final int SHOW_CHANCE_FIELD_NUMBER = 7;
    public static final int SHOW_HTML_FIELD_NUMBER = 12;
    public static final int SUBTITLE_FIELD_NUMBER = 4;
    public static final int SUGGEST_PARAM_FIELD_NUMBER = 8;
    public static final int TITLE_FIELD_NUMBER = 3;
    public static final int URL_FIELD_NUMBER = 5;
    public static final int USE_TRACKING_FIELD_NUMBER = 9;
    /**
     * Declared ahead of the static block, so it is non-null when registered there;
     * getDefaultInstance and both parse paths use it.
     */
    private static final AppSuggestion DEFAULT_INSTANCE = new AppSuggestion();
    private int bitField0_;
    private String showHtml_ = "";
    private String suggestParam_ = "";
    private boolean useTracking_;
    /**
     * Each list field starts out as the static t1.e, o0.e or j0.e value rather than a list created
     * per instance.
     */
    private com.appbrain.d.t0 packageName_ = t1.e;
    private com.appbrain.d.t0 iconUrl_ = t1.e;
    private com.appbrain.d.t0 title_ = t1.e;
    private com.appbrain.d.t0 subtitle_ = t1.e;
    private com.appbrain.d.t0 url_ = t1.e;
    private com.appbrain.d.t0 clickParam_ = t1.e;
    private com.appbrain.d.s0 showChance_ = o0.e;
    private com.appbrain.d.t0 promoGraphicUrl_ = t1.e;
    private com.appbrain.d.t0 bannerGraphic_ = t1.e;
    private com.appbrain.d.s0 clickFlags_ = o0.e;
    private com.appbrain.d.t0 playCategory_ = t1.e;
    private com.appbrain.d.r0 averageRating_ = j0.e;
    private com.appbrain.d.t0 appDownloads_ = t1.e;

    static {
        n0.a(AppSuggestion.class, DEFAULT_INSTANCE);
    }

    public final int getAppDownloadsCount() {
        return this.appDownloads_.size();
    }

    public final int getAverageRatingCount() {
        // averageRating_ is declared as r0 but is counted through a j0 cast, so it must hold a j0
        // or this throws ClassCastException; clickFlags_ is treated the same way with o0.
        return ((j0) this.averageRating_).size();
    }

    public final int getBannerGraphicCount() {
        return this.bannerGraphic_.size();
    }

    public final int getClickFlagsCount() {
        return ((o0) this.clickFlags_).size();
    }

    public final int getPackageNameCount() {
        return this.packageName_.size();
    }

    public final int getPlayCategoryCount() {
        return this.playCategory_.size();
    }

    public final int getPromoGraphicUrlCount() {
        return this.promoGraphicUrl_.size();
    }

    public final String getShowHtml() {
        return this.showHtml_;
    }

    public final String getSuggestParam() {
        return this.suggestParam_;
    }

    public final boolean getUseTracking() {
        return this.useTracking_;
    }

    public final boolean hasShowHtml() {
        // showHtml_ is the third single-valued field in the table, after suggestParam_ and
        // useTracking_, and its presence is tracked as bit 4.
        return (this.bitField0_ & 4) != 0;
    }

    // Returns null after logging when the parsed message is not fully initialized.
    public static AppSuggestion parseFrom(GZIPInputStream stream) {
        // The stream is wrapped by com.appbrain.d.t.a and parsed against DEFAULT_INSTANCE with the
        // d0.a() argument; callers must check for null, because the incomplete case throws
        // nothing.
        com.appbrain.d.t input = com.appbrain.d.t.a(stream);
        n0 parsed = n0.a(DEFAULT_INSTANCE, input, d0.a());
        // The result of n0.a(parsed, true) decides the outcome; on false, the message of a new d2
        // is logged before null is returned.
        if (n0.a(parsed, true)) {
            return (AppSuggestion) parsed;
        }
        androidx.media3.extractor.metadata.id3.a_2.p(new d2().getMessage());
        return null;
    }

    public static q1 parser() {
        // Goes through the same dispatcher n0 uses; the cast expects the branch that
        // MethodKindMapper picks for 7 to return a q1.
        return (q1) DEFAULT_INSTANCE.a(7);
    }

    public static AppSuggestion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void getAppDownloads(int i) {
        String str = (String) this.appDownloads_.get(i);
    }

    public final void getAverageRating(int i) {
        j0 ratings = (j0) this.averageRating_;
        ratings.c(i);
        float f = ratings.b[i];
    }

    /**
     * Elements are TargetedUrl objects, which matches the TargetedUrl.class entry placed right
     * after bannerGraphic_ in the field table.
     */
    public final TargetedUrl getBannerGraphic(int i) {
        return (TargetedUrl) this.bannerGraphic_.get(i);
    }

    public final int getClickFlags(int i) {
        // Reads the element straight from the list's array b after calling d(i); because of the
        // cast, clickFlags_ must be an o0.
        o0 flags = (o0) this.clickFlags_;
        flags.d(i);
        return flags.b[i];
    }

    public final String getClickParam(int i) {
        return (String) this.clickParam_.get(i);
    }

    public final String getIconUrl(int i) {
        return (String) this.iconUrl_.get(i);
    }

    public final String getPackageName(int i) {
        return (String) this.packageName_.get(i);
    }

    public final void getPlayCategory(int i) {
        String str = (String) this.playCategory_.get(i);
    }

    public final String getPromoGraphicUrl(int i) {
        return (String) this.promoGraphicUrl_.get(i);
    }

    public final int getShowChance(int i) {
        // Same access pattern as getClickFlags, applied to the show-chance list.
        o0 chances = (o0) this.showChance_;
        chances.d(i);
        return chances.b[i];
    }

    public final String getSubtitle(int i) {
        return (String) this.subtitle_.get(i);
    }

    public final String getTitle(int i) {
        return (String) this.title_.get(i);
    }

    public final String getUrl(int i) {
        return (String) this.url_.get(i);
    }

    @Override // com.appbrain.d.n0
    public final Object a(int methodToInvoke) {
        switch (MethodKindMapper.kindOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // The array is positional: field names follow field-number order from packageName_
                // (1) to appDownloads_ (16), and TargetedUrl.class follows bannerGraphic_ as the
                // element type of that list.
                Object[] newMessageInfo = new Object[18];
                newMessageInfo[0] = "bitField0_";
                newMessageInfo[1] = "packageName_";
                newMessageInfo[2] = "iconUrl_";
                newMessageInfo[3] = "title_";
                newMessageInfo[4] = "subtitle_";
                newMessageInfo[5] = "url_";
                newMessageInfo[6] = "clickParam_";
                newMessageInfo[7] = "showChance_";
                newMessageInfo[8] = "suggestParam_";
                newMessageInfo[9] = "useTracking_";
                newMessageInfo[10] = "promoGraphicUrl_";
                newMessageInfo[11] = "bannerGraphic_";
                newMessageInfo[12] = TargetedUrl.class;
                newMessageInfo[13] = "showHtml_";
                newMessageInfo[14] = "clickFlags_";
                newMessageInfo[15] = "playCategory_";
                newMessageInfo[16] = "averageRating_";
                newMessageInfo[17] = "appDownloads_";
                return new u1(DEFAULT_INSTANCE, "", newMessageInfo);
            case 3:
                return new AppSuggestion();
            case 4:
                return new AppSuggestionBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation as in the other classes: one m0 per class, published
                // through the volatile PARSER.
                com.appbrain.d.q1 parser = PARSER;
                if (parser == null) {
                    synchronized (AppSuggestion.class) {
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
