/*
 * Holds one message of device, app, install and session data, filled through static setters that
 * write straight into a given instance's fields. Every setter takes the target instance as its
 * first argument, so a builder or any other caller can fill one object step by step; a few setters
 * take no value and copy a Build constant or a fixed number instead. A single default instance is
 * made at class load and backs getDefaultInstance, newBuilder and the dispatch in a(int), which
 * also creates and caches one parser the first time it is asked for one. The FIELD_NUMBER
 * constants give each field's tag number, and a(int) passes the field names to u1 in ascending tag
 * order.
 */
package com.appbrain.promo;

import android.os.Build;

import com.appbrain.d.q1;
import com.appbrain.d.t1;
import com.appbrain.d.u1;

public final class ClientInfo extends com.appbrain.d.n0 {
    /**
     * Tag numbers of the message fields. They are not declared in tag order and they leave gaps
     * (nothing is declared for 8, 9, 12 or 13, for example), so a new field needs a number that no
     * constant below already uses.
     */
    public static final int ADVERTISER_ID_FIELD_NUMBER = 45;
    public static final int AD_SDK_VERSION_FIELD_NUMBER = 23;
    public static final int ALL_APP_COUNT_FIELD_NUMBER = 11;
    public static final int ANDROID_ID_FIELD_NUMBER = 3;
    public static final int ANDROID_MARKET_VER_FIELD_NUMBER = 29;
    public static final int ANDROID_SDK_INT_FIELD_NUMBER = 42;
    public static final int APK_INSTALL_TIME_SEC_FIELD_NUMBER = 28;
    public static final int APPS_INSTALLED_30D_FIELD_NUMBER = 59;
    public static final int APPS_INSTALLED_7D_FIELD_NUMBER = 58;
    public static final int APP_PACKAGE_FIELD_NUMBER = 4;
    public static final int APP_VERSION_FIELD_NUMBER = 5;
    public static final int BATTERY_PERCENTAGE_FIELD_NUMBER = 60;
    public static final int BIRTHDATE_S_FIELD_NUMBER = 49;
    public static final int BUILD_DATE_FIELD_NUMBER = 67;
    public static final int CARRIER_FIELD_NUMBER = 36;
    public static final int ELAPSED_REALTIME_FIELD_NUMBER = 1;
    public static final int EXPERIMENT_SEED_FIELD_NUMBER = 71;
    public static final int EXTRA_STRING_FIELD_NUMBER = 38;
    public static final int FLAGS_FIELD_NUMBER = 61;
    public static final int FRAUD_VALUES_FIELD_NUMBER = 74;
    public static final int GENDER_MALE_FIELD_NUMBER = 50;
    public static final int HUMANMODEL_FIELD_NUMBER = 21;
    public static final int INITS_CALLED_FIELD_NUMBER = 27;
    public static final int INSTALLER_PACKAGE_FIELD_NUMBER = 47;
    public static final int INSTALL_BEGIN_TIMESTAMP_FIELD_NUMBER = 69;
    public static final int INSTALL_ID_FIELD_NUMBER = 54;
    public static final int INSTALL_REFERRER_FIELD_NUMBER = 68;
    public static final int INSTALL_TIME_FIELD_NUMBER = 10;
    public static final int IS_COPPA_FIELD_NUMBER = 53;
    public static final int KB_FREE_FIELD_NUMBER = 30;
    public static final int KEYWORD_FIELD_NUMBER = 48;
    public static final int LANGUAGE_FIELD_NUMBER = 6;
    public static final int LATITUDE_FIELD_NUMBER = 51;
    public static final int LIMIT_AD_TRACKING_FIELD_NUMBER = 46;
    public static final int LONGITUDE_FIELD_NUMBER = 52;
    public static final int MANUFACTURER_FIELD_NUMBER = 20;
    public static final int MARKET_REF_FIELD_NUMBER = 25;
    public static final int NETWORK_COUNTRY_FIELD_NUMBER = 14;
    public static final int NETWORK_STATUS_FIELD_NUMBER = 32;
    public static final int OFFERWALL_CLICKS_FIELD_NUMBER = 34;
    public static final int OFFERWALL_IMPS_FIELD_NUMBER = 33;
    public static final int OFFERWALL_INSTALLS_FIELD_NUMBER = 35;
    public static final int OLDEST_APP_S_FIELD_NUMBER = 43;
    public static final int OPEN_GL_VERSION_FIELD_NUMBER = 66;
    /**
     * Created on first demand by a(int) under the class lock; volatile so that a thread reading it
     * without the lock sees a fully built parser.
     */
    private static volatile q1 PARSER = null;
    public static final int PHONE_MODEL_FIELD_NUMBER = 16;
    public static final int PRODUCT_FIELD_NUMBER = 22;
    public static final int REFERRER_CLICK_TIMESTAMP_FIELD_NUMBER = 70;
    public static final int SCREEN_DENSITY_FIELD_NUMBER = 31;
    public static final int SCREEN_FLAGS_FIELD_NUMBER = 72;
    public static final int SCREEN_HEIGHT_DP_FIELD_NUMBER = 64;
    public static final int SCREEN_WIDTH_DP_FIELD_NUMBER = 63;
    public static final int SESSION_START_TIME_FIELD_NUMBER = 55;
    public static final int SESSION_TIME_ACTIVE_FIELD_NUMBER = 56;
    public static final int SIM_COUNTRY_FIELD_NUMBER = 15;
    public static final int SUPPORTED_ABIS_FIELD_NUMBER = 62;
    public static final int TARGET_SDK_VERSION_FIELD_NUMBER = 73;
    public static final int TEST_MODE_FIELD_NUMBER = 44;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 41;
    public static final int TOTAL_RAM_MB_FIELD_NUMBER = 65;
    public static final int TOTAL_TIME_ACTIVE_FIELD_NUMBER = 57;
    public static final int UPDATE_PING_NO_FIELD_NUMBER = 26;
    public static final int VERSION_RELEASE_FIELD_NUMBER = 7;
    /**
     * Assigned once in the static block and shared by getDefaultInstance, newBuilder and a(int).
     */
    private static final ClientInfo DEFAULT_INSTANCE;
    private int adSdkVersion_;
    private int allAppCount_;
    private int androidMarketVer_;
    private int androidSdkInt_;
    /**
     * apkInstallTimeSec_, birthdateS_ and oldestAppS_ are long, while installTime_,
     * installBeginTimestamp_ and referrerClickTimestamp_ are int; the setters take the same types,
     * so a caller holding a long time value must narrow it to pass one of the int fields.
     */
    private long apkInstallTimeSec_;
    private int appsInstalled30D_;
    private int appsInstalled7D_;
    private int batteryPercentage_;
    private long birthdateS_;
    /**
     * bitField0_ and bitField1_ are two 32-bit words that only setBitField0 and setBitField1 write
     * and only getBitField0 and getBitField1 read. No other setter touches them, so any
     * bookkeeping kept in these words is the caller's job.
     */
    private int bitField0_;
    private int bitField1_;
    private int buildDate_;
    private long elapsedRealtime_;
    private long experimentSeed_;
    private int flags_;
    /**
     * Boolean fields start false; testMode_, isCoppa_ and limitAdTracking_ can only be switched to
     * true by their setters, while genderMale_ takes either value.
     */
    private boolean genderMale_;
    private int initsCalled_;
    private int installBeginTimestamp_;
    private int installTime_;
    private boolean isCoppa_;
    private int kbFree_;
    /**
     * latitude_ and longitude_ are float, so a double coordinate must be cast before it is passed
     * to setLatitude or setLongitude, and it keeps only about seven significant digits.
     */
    private float latitude_;
    private boolean limitAdTracking_;
    private float longitude_;
    private int networkStatus_;
    private int offerwallClicks_;
    private int offerwallImps_;
    private int offerwallInstalls_;
    private long oldestAppS_;
    private int openGlVersion_;
    private int referrerClickTimestamp_;
    private int screenDensity_;
    private int screenFlags_;
    private int screenHeightDp_;
    private int screenWidthDp_;
    private long sessionStartTime_;
    private long sessionTimeActive_;
    private int supportedAbis_;
    private int targetSdkVersion_;
    private boolean testMode_;
    private long timestamp_;
    private int timezoneOffset_;
    private int totalRamMb_;
    private long totalTimeActive_;
    private int updatePingNo_;
    /**
     * String fields start as the empty string rather than null, but their setters store whatever
     * they are given, null included, without checking.
     */
    private String androidId_ = "";
    private String appPackage_ = "";
    private String appVersion_ = "";
    private String language_ = "";
    private String versionRelease_ = "";
    private String networkCountry_ = "";
    private String simCountry_ = "";
    private String phoneModel_ = "";
    private String manufacturer_ = "";
    private String humanModel_ = "";
    private String product_ = "";
    private String marketRef_ = "";
    private String carrier_ = "";
    private String extraString_ = "";
    private String advertiserId_ = "";
    private String installerPackage_ = "";
    /**
     * keyword_ and fraudValues_ start out holding the shared objects t1.e and o0.e; setKeyword and
     * setFraudValues replace the whole object rather than adding to it.
     */
    private com.appbrain.d.t0 keyword_ = t1.e;
    private String installId_ = "";
    private String installReferrer_ = "";
    private com.appbrain.d.s0 fraudValues_ = com.appbrain.d.o0.e;

    static {
        // Building the default instance at class load guarantees that it exists before any static
        // method returns it or newBuilder calls a(5) on it.
        ClientInfo clientInfo = new ClientInfo();
        DEFAULT_INSTANCE = clientInfo;
        com.appbrain.d.n0.a(ClientInfo.class, clientInfo);
    }

    /**
     * Like every setter below other than setBitField0 and setBitField1, this assigns the value
     * directly, with no validation and no change to either bit-field word.
     */
    public static void setAndroidId(ClientInfo clientInfo, String androidId) {
        clientInfo.androidId_ = androidId;
    }

    public static void setSimCountry(ClientInfo clientInfo, String simCountry) {
        clientInfo.simCountry_ = simCountry;
    }

    public static void setAndroidMarketVer(ClientInfo clientInfo, int androidMarketVer) {
        clientInfo.androidMarketVer_ = androidMarketVer;
    }

    public static void setSupportedAbis(ClientInfo clientInfo, int supportedAbis) {
        clientInfo.supportedAbis_ = supportedAbis;
    }

    public static void setAndroidSdkInt(ClientInfo clientInfo, int androidSdkInt) {
        clientInfo.androidSdkInt_ = androidSdkInt;
    }

    public static void setTargetSdkVersion(ClientInfo clientInfo, int targetSdkVersion) {
        clientInfo.targetSdkVersion_ = targetSdkVersion;
    }

    public static void setApkInstallTimeSec(ClientInfo clientInfo, long apkInstallTimeSec) {
        clientInfo.apkInstallTimeSec_ = apkInstallTimeSec;
    }

    /**
     * Takes no argument, so it can only turn test mode on, and nothing in this class turns it back
     * off; setIsCoppa and setLimitAdTracking work the same way.
     */
    public static void setTestMode(ClientInfo clientInfo) {
        clientInfo.testMode_ = true;
    }

    public static void setAppPackage(ClientInfo clientInfo, String appPackage) {
        clientInfo.appPackage_ = appPackage;
    }

    public static void setTimestamp(ClientInfo clientInfo, long timestamp) {
        clientInfo.timestamp_ = timestamp;
    }

    public static void setAppVersion(ClientInfo clientInfo, String appVersion) {
        clientInfo.appVersion_ = appVersion;
    }

    public static void setTimezoneOffset(ClientInfo clientInfo, int timezoneOffset) {
        clientInfo.timezoneOffset_ = timezoneOffset;
    }

    public static void setAppsInstalled30D(ClientInfo clientInfo, int appsInstalled30D) {
        clientInfo.appsInstalled30D_ = appsInstalled30D;
    }

    public static void setTotalRamMb(ClientInfo clientInfo, int totalRamMb) {
        clientInfo.totalRamMb_ = totalRamMb;
    }

    public static void setAppsInstalled7D(ClientInfo clientInfo, int appsInstalled7D) {
        clientInfo.appsInstalled7D_ = appsInstalled7D;
    }

    public static void setTotalTimeActive(ClientInfo clientInfo, long totalTimeActive) {
        clientInfo.totalTimeActive_ = totalTimeActive;
    }

    /**
     * There is no range check: a negative value or a value above 100 is stored unchanged.
     */
    public static void setBatteryPercentage(ClientInfo clientInfo, int batteryPercentage) {
        clientInfo.batteryPercentage_ = batteryPercentage;
    }

    public static void setUpdatePingNo(ClientInfo clientInfo, int updatePingNo) {
        clientInfo.updatePingNo_ = updatePingNo;
    }

    public static void setBirthdateS(ClientInfo clientInfo, long birthdateS) {
        clientInfo.birthdateS_ = birthdateS;
    }

    /**
     * Copies Build.VERSION.RELEASE from the running device instead of taking an argument.
     */
    public static void setVersionRelease(ClientInfo clientInfo) {
        clientInfo.versionRelease_ = Build.VERSION.RELEASE;
    }

    /**
     * Replaces the whole first word. To change a single bit, read the word first, for example
     * setBitField0(c, getBitField0(c) | 1).
     */
    public static void setBitField0(ClientInfo clientInfo, int bitField0) {
        clientInfo.bitField0_ = bitField0;
    }

    /**
     * The returned object is shared, and the static setters can write into it like any other
     * instance, so a change made to it is seen by every caller and by a(int).
     */
    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setBitField1(ClientInfo clientInfo, int bitField1) {
        clientInfo.bitField1_ = bitField1;
    }

    // Stamps the fixed build date of this SDK.
    public static void setBuildDate(ClientInfo clientInfo) {
        clientInfo.buildDate_ = 20260706;
    }

    public static void setCarrier(ClientInfo clientInfo, String carrier) {
        clientInfo.carrier_ = carrier;
    }

    public static void setElapsedRealtime(ClientInfo clientInfo, long elapsedRealtime) {
        clientInfo.elapsedRealtime_ = elapsedRealtime;
    }

    public static void setExperimentSeed(ClientInfo clientInfo, long experimentSeed) {
        clientInfo.experimentSeed_ = experimentSeed;
    }

    public static void setExtraString(ClientInfo clientInfo, String extraString) {
        clientInfo.extraString_ = extraString;
    }

    public static void setFlags(ClientInfo clientInfo, int flags) {
        clientInfo.flags_ = flags;
    }

    /**
     * Stores the given o0 in a field declared as s0, so getFraudValues later returns this same
     * object, typed as s0.
     */
    public static void setFraudValues(ClientInfo clientInfo, com.appbrain.d.o0 fraudValues) {
        clientInfo.fraudValues_ = fraudValues;
    }

    public static void setGenderMale(ClientInfo clientInfo, boolean genderMale) {
        clientInfo.genderMale_ = genderMale;
    }

    /**
     * Stores Build.MODEL. setPhoneModel, despite its name, stores Build.DEVICE and not the model.
     */
    public static void setHumanModel(ClientInfo clientInfo) {
        clientInfo.humanModel_ = Build.MODEL;
    }

    public static void setInitsCalled(ClientInfo clientInfo, int initsCalled) {
        clientInfo.initsCalled_ = initsCalled;
    }

    public static void setInstallBeginTimestamp(ClientInfo clientInfo, int installBeginTimestamp) {
        clientInfo.installBeginTimestamp_ = installBeginTimestamp;
    }

    public static void setInstallId(ClientInfo clientInfo, String installId) {
        clientInfo.installId_ = installId;
    }

    public static void setInstallReferrer(ClientInfo clientInfo, String installReferrer) {
        clientInfo.installReferrer_ = installReferrer;
    }

    public static void setInstallTime(ClientInfo clientInfo, int installTime) {
        clientInfo.installTime_ = installTime;
    }

    public static void setInstallerPackage(ClientInfo clientInfo, String installerPackage) {
        clientInfo.installerPackage_ = installerPackage;
    }

    public static void setIsCoppa(ClientInfo clientInfo) {
        clientInfo.isCoppa_ = true;
    }

    public static void setKbFree(ClientInfo clientInfo, int kbFree) {
        clientInfo.kbFree_ = kbFree;
    }

    public static void setKeyword(ClientInfo clientInfo, com.appbrain.d.t0 keyword) {
        clientInfo.keyword_ = keyword;
    }

    public static void setLanguage(ClientInfo clientInfo, String language) {
        clientInfo.language_ = language;
    }

    /**
     * Depends on DynamicMethods.ordinalOf(5) leading to the branch of a(int) that returns a new
     * ClientInfoBuilder. Any other result would make this cast throw ClassCastException, or make
     * a(int) throw for an ordinal it does not handle.
     */
    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.a(5);
    }

    public static void setLatitude(ClientInfo clientInfo, float latitude) {
        clientInfo.latitude_ = latitude;
    }

    public static void setLimitAdTracking(ClientInfo clientInfo) {
        clientInfo.limitAdTracking_ = true;
    }

    public static void setLongitude(ClientInfo clientInfo, float longitude) {
        clientInfo.longitude_ = longitude;
    }

    public static void setManufacturer(ClientInfo clientInfo, String manufacturer) {
        clientInfo.manufacturer_ = manufacturer;
    }

    public static void setMarketRef(ClientInfo clientInfo, String marketRef) {
        clientInfo.marketRef_ = marketRef;
    }

    public static void setNetworkCountry(ClientInfo clientInfo, String networkCountry) {
        clientInfo.networkCountry_ = networkCountry;
    }

    public static void setNetworkStatus(ClientInfo clientInfo, int networkStatus) {
        clientInfo.networkStatus_ = networkStatus;
    }

    public static void setOfferwallClicks(ClientInfo clientInfo, int offerwallClicks) {
        clientInfo.offerwallClicks_ = offerwallClicks;
    }

    public static void setOfferwallImps(ClientInfo clientInfo, int offerwallImps) {
        clientInfo.offerwallImps_ = offerwallImps;
    }

    public static void setOfferwallInstalls(ClientInfo clientInfo, int offerwallInstalls) {
        clientInfo.offerwallInstalls_ = offerwallInstalls;
    }

    public static void setOldestAppS(ClientInfo clientInfo, long oldestAppS) {
        clientInfo.oldestAppS_ = oldestAppS;
    }

    public static void setOpenGlVersion(ClientInfo clientInfo, int openGlVersion) {
        clientInfo.openGlVersion_ = openGlVersion;
    }

    /**
     * Stores Build.DEVICE, not Build.MODEL, which goes to humanModel_ instead.
     */
    public static void setPhoneModel(ClientInfo clientInfo) {
        clientInfo.phoneModel_ = Build.DEVICE;
    }

    /**
     * Returns the raw first word so that a caller can combine bits before writing it back with
     * setBitField0.
     */
    public static int getBitField0(ClientInfo clientInfo) {
        return clientInfo.bitField0_;
    }

    public static void setProduct(ClientInfo clientInfo) {
        clientInfo.product_ = Build.PRODUCT;
    }

    public static int getBitField1(ClientInfo clientInfo) {
        return clientInfo.bitField1_;
    }

    public static void setReferrerClickTimestamp(ClientInfo clientInfo, int referrerClickTimestamp) {
        clientInfo.referrerClickTimestamp_ = referrerClickTimestamp;
    }

    /**
     * Returns the value last passed to setFlags, or 0 on a fresh instance.
     */
    public static int getFlags(ClientInfo clientInfo) {
        return clientInfo.flags_;
    }

    public static void setScreenDensity(ClientInfo clientInfo, int screenDensity) {
        clientInfo.screenDensity_ = screenDensity;
    }

    /**
     * Returns the stored object itself, not a copy, so any change made to that object is visible
     * through this instance.
     */
    public static com.appbrain.d.s0 getFraudValues(ClientInfo clientInfo) {
        return clientInfo.fraudValues_;
    }

    public static void setScreenFlags(ClientInfo clientInfo, int screenFlags) {
        clientInfo.screenFlags_ = screenFlags;
    }

    /**
     * Also returns the stored object itself, the shared t1.e until setKeyword replaces it.
     */
    public static com.appbrain.d.t0 getKeyword(ClientInfo clientInfo) {
        return clientInfo.keyword_;
    }

    public static void setScreenHeightDp(ClientInfo clientInfo, int screenHeightDp) {
        clientInfo.screenHeightDp_ = screenHeightDp;
    }

    // Stamps the fixed ad SDK version.
    public static void setAdSdkVersion(ClientInfo clientInfo) {
        clientInfo.adSdkVersion_ = 204;
    }

    public static void setScreenWidthDp(ClientInfo clientInfo, int screenWidthDp) {
        clientInfo.screenWidthDp_ = screenWidthDp;
    }

    public static void setAdvertiserId(ClientInfo clientInfo, String advertiserId) {
        clientInfo.advertiserId_ = advertiserId;
    }

    public static void setSessionStartTime(ClientInfo clientInfo, long sessionStartTime) {
        clientInfo.sessionStartTime_ = sessionStartTime;
    }

    public static void setAllAppCount(ClientInfo clientInfo, int allAppCount) {
        clientInfo.allAppCount_ = allAppCount;
    }

    public static void setSessionTimeActive(ClientInfo clientInfo, long sessionTimeActive) {
        clientInfo.sessionTimeActive_ = sessionTimeActive;
    }

    // Answers the message runtime's requests: initialization state, schema info,
    // new instance, builder, default instance and parser.
    @Override // com.appbrain.d.n0
    public final Object a(int i) {
        // Turns the request code into an ordinal through DynamicMethods.ordinalOf; the branches
        // below test that ordinal, not i itself.
        int method = com.appbrain.ads.DynamicMethods.ordinalOf(i);
        if (method != 0) {
            if (method == 2) {
                // Ordinal 2 gives u1 the default instance and the field names: bitField0_ and
                // bitField1_ first, then the data fields in ascending tag order, each spelled
                // exactly as declared. Renaming, adding or reordering a field therefore means
                // editing this array as well.
                return new u1(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "bitField1_", "elapsedRealtime_", "timestamp_", "androidId_", "appPackage_", "appVersion_", "language_", "versionRelease_", "installTime_", "allAppCount_", "networkCountry_", "simCountry_", "phoneModel_", "manufacturer_", "humanModel_", "product_", "adSdkVersion_", "marketRef_", "updatePingNo_", "initsCalled_", "apkInstallTimeSec_", "androidMarketVer_", "kbFree_", "screenDensity_", "networkStatus_", "offerwallImps_", "offerwallClicks_", "offerwallInstalls_", "carrier_", "extraString_", "timezoneOffset_", "androidSdkInt_", "oldestAppS_", "testMode_", "advertiserId_", "limitAdTracking_", "installerPackage_", "keyword_", "birthdateS_", "genderMale_", "latitude_", "longitude_", "isCoppa_", "installId_", "sessionStartTime_", "sessionTimeActive_", "totalTimeActive_", "appsInstalled7D_", "appsInstalled30D_", "batteryPercentage_", "flags_", "supportedAbis_", "screenWidthDp_", "screenHeightDp_", "totalRamMb_", "openGlVersion_", "buildDate_", "installReferrer_", "installBeginTimestamp_", "referrerClickTimestamp_", "experimentSeed_", "screenFlags_", "targetSdkVersion_", "fraudValues_"});
            }
            // Ordinal 3 returns a fresh ClientInfo with every field at its default.
            if (method != 3) {
                if (method == 4) {
                    // Ordinal 4 returns a new builder, the type that newBuilder casts its a(5)
                    // result to.
                    return new ClientInfoBuilder();
                }
                if (method != 5) {
                    if (method == 6) {
                        // Ordinal 6 uses double-checked locking. It reads the volatile field once
                        // without the lock and checks it again inside the lock, so two racing
                        // threads still create only one m0 around DEFAULT_INSTANCE and both return
                        // that same parser.
                        q1 parser = PARSER;
                        if (parser == null) {
                            synchronized (ClientInfo.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new com.appbrain.d.m0(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    // Reached for ordinal 1 and for any ordinal not handled above; throw null
                    // raises a NullPointerException.
                    throw null;
                }
                // Ordinal 5 returns the shared default instance.
                return DEFAULT_INSTANCE;
            }
            return new ClientInfo();
        }
        // Ordinal 0 answers with the byte value 1.
        return (byte) 1;
    }
}
