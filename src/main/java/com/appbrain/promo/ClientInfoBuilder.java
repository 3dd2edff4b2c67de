/*
 * Fills a ClientInfo held in this.b, one field per call, and records which fields were set in
 * ClientInfo's bitField0 and bitField1. Every mutator follows the same order: it calls b(), casts
 * this.b to ClientInfo, null-checks its String argument with getClass where it does so, ORs a
 * single-bit mask into one bit field, and then writes through a ClientInfo static setter. Each of
 * the 32 bits of bitField0 is claimed by exactly one setter here, while bitField1 uses bits 0
 * through 28. The two add methods grow repeated lists instead of setting bits. The read-only
 * getFlags and hasLatitude skip b().
 */
package com.appbrain.promo;

import android.os.Build;

/** Builder for {@link ClientInfo}. */
public final class ClientInfoBuilder extends com.appbrain.d.l0 {
    /**
     * Passes the shared default ClientInfo to the l0 constructor; every mutator below calls b()
     * before it reads this.b.
     */
    public ClientInfoBuilder() {
        super(ClientInfo.getDefaultInstance());
    }
    /**
     * Appends one int to fraudValues. If b_2's flag a on the list is false, the field is first
     * replaced with the list returned by a(c << 1), which passes c doubled (c = 3 passes 6, c = 0
     * passes 0). The list is then fetched from clientInfo again instead of reusing intList, so the
     * value lands in the replacement.
     */
    public final void addFraudValues(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        com.appbrain.d.s0 fraudValues = ClientInfo.getFraudValues(clientInfo);
        if (!((com.appbrain.d.b_2) fraudValues).a) {
            com.appbrain.d.o0 intList = (com.appbrain.d.o0) fraudValues;
            int size = intList.c;
            ClientInfo.setFraudValues(clientInfo, intList.a(size << 1));
        }
        ((com.appbrain.d.o0) ClientInfo.getFraudValues(clientInfo)).b(i11);
    }

    /**
     * Appends a keyword the same way as addFraudValues, passing size() doubled to a(...) when
     * b_2's flag a is false; str gets no getClass null check here.
     */
    public final void addKeyword(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        com.appbrain.d.t0 keyword = ClientInfo.getKeyword(clientInfo);
        com.appbrain.d.b_2 baseList = (com.appbrain.d.b_2) keyword;
        if (!baseList.a) {
            int size = keyword.size();
            ClientInfo.setKeyword(clientInfo, keyword.a(size << 1));
        }
        // Re-reads the field so the add reaches the replacement list when one was just installed.
        ClientInfo.getKeyword(clientInfo).add(str);
    }

    /**
     * Takes no argument, so ClientInfo.setAdSdkVersion picks the stored value; this method only
     * adds bit 15 (32768 = 1 << 15) of bitField0.
     */
    public final void setAdSdkVersion() {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 32768);
        ClientInfo.setAdSdkVersion(clientInfo);
    }

    public final void setAdvertiserId(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        // getClass throws NullPointerException on a null str before any bit or value is written;
        // every String setter here has this guard except setInstallReferrer and setMarketRef.
        str.getClass();
        // Mask 2 is bit 1 of bitField1.
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 2);
        ClientInfo.setAdvertiserId(clientInfo, str);
    }

    public final void setAllAppCount(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 256);
        ClientInfo.setAllAppCount(clientInfo, i11);
    }

    public final void setAndroidId(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 4);
        ClientInfo.setAndroidId(clientInfo, str);
    }

    public final void setAndroidMarketVer(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 1048576);
        ClientInfo.setAndroidMarketVer(clientInfo, i11);
    }

    public final void setAndroidSdkInt(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        // 1073741824 is 1 << 30, the second-highest bit of bitField0.
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 1073741824);
        ClientInfo.setAndroidSdkInt(clientInfo, i11);
    }

    public final void setApkInstallTimeSec(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 524288);
        ClientInfo.setApkInstallTimeSec(clientInfo, j11);
    }

    public final void setAppPackage(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 8);
        ClientInfo.setAppPackage(clientInfo, str);
    }

    public final void setAppVersion(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 16);
        ClientInfo.setAppVersion(clientInfo, str);
    }

    /**
     * The 30-day count uses bit 14 (16384) of bitField1, and the 7-day count uses bit 13 (8192),
     * one below it.
     */
    public final void setAppsInstalled30D(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 16384);
        ClientInfo.setAppsInstalled30D(clientInfo, i11);
    }

    public final void setAppsInstalled7D(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 8192);
        ClientInfo.setAppsInstalled7D(clientInfo, i11);
    }

    public final void setBatteryPercentage(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 32768);
        ClientInfo.setBatteryPercentage(clientInfo, i11);
    }

    public final void setBirthdateS(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 16);
        ClientInfo.setBirthdateS(clientInfo, j11);
    }

    /**
     * No argument; sets bit 22 (4194304) of bitField1 and leaves the value to
     * ClientInfo.setBuildDate.
     */
    public final void setBuildDate() {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 4194304);
        ClientInfo.setBuildDate(clientInfo);
    }

    public final void setCarrier(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 134217728);
        ClientInfo.setCarrier(clientInfo, str);
    }

    public final void setElapsedRealtime(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        // Mask 1 is bit 0, the lowest of the 32 bitField0 bits that this builder assigns.
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 1);
        ClientInfo.setElapsedRealtime(clientInfo, j11);
    }

    public final void setExperimentSeed(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 67108864);
        ClientInfo.setExperimentSeed(clientInfo, j11);
    }

    public final void setExtraString(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 268435456);
        ClientInfo.setExtraString(clientInfo, str);
    }

    /**
     * Reads straight from this.b without calling b(), since nothing is written.
     */
    public final int getFlags() {
        return ClientInfo.getFlags((ClientInfo) this.b);
    }

    public final void setGenderMale(boolean z11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 32);
        ClientInfo.setGenderMale(clientInfo, z11);
    }

    /**
     * Reads Build.MODEL only to null-check it, and ClientInfo.setHumanModel gets no argument, so
     * the stored value is chosen there. A null MODEL throws after b() has run but before bit 13
     * (8192) of bitField0 is set.
     */
    public final void setHumanModel() {
        String MODEL = Build.MODEL;
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        MODEL.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 8192);
        ClientInfo.setHumanModel(clientInfo);
    }

    public final void setInitsCalled(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 262144);
        ClientInfo.setInitsCalled(clientInfo, i11);
    }

    public final void setInstallBeginTimestamp(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 16777216);
        ClientInfo.setInstallBeginTimestamp(clientInfo, i11);
    }

    public final void setInstallId(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 512);
        ClientInfo.setInstallId(clientInfo, str);
    }

    /**
     * str is passed on without a getClass check, so a null reaches ClientInfo.setInstallReferrer
     * after bit 23 (8388608) of bitField1 is already set.
     */
    public final void setInstallReferrer(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 8388608);
        ClientInfo.setInstallReferrer(clientInfo, str);
    }

    public final void setInstallTime(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 128);
        ClientInfo.setInstallTime(clientInfo, i11);
    }

    public final void setInstallerPackage(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 8);
        ClientInfo.setInstallerPackage(clientInfo, str);
    }

    /**
     * Argument-free like setTestMode and setLimitAdTracking: bit 8 (256) of bitField1 is set here,
     * and ClientInfo.setIsCoppa supplies the value.
     */
    public final void setIsCoppa() {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 256);
        ClientInfo.setIsCoppa(clientInfo);
    }

    public final void setKbFree(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 2097152);
        ClientInfo.setKbFree(clientInfo, i11);
    }

    public final void setLanguage(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 32);
        ClientInfo.setLanguage(clientInfo, str);
    }

    /**
     * Bit 6 (64) of bitField1 is the same mask that hasLatitude tests.
     */
    public final void setLatitude(float f11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 64);
        ClientInfo.setLatitude(clientInfo, f11);
    }

    public final void setLimitAdTracking() {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 4);
        ClientInfo.setLimitAdTracking(clientInfo);
    }

    public final void setLongitude(float f11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 128);
        ClientInfo.setLongitude(clientInfo, f11);
    }

    public final void setManufacturer(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 4096);
        ClientInfo.setManufacturer(clientInfo, str);
    }

    /**
     * No null check on str; bit 16 (65536) of bitField0 is set before the value is stored.
     */
    public final void setMarketRef(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 65536);
        ClientInfo.setMarketRef(clientInfo, str);
    }

    public final void setNetworkCountry(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 512);
        ClientInfo.setNetworkCountry(clientInfo, str);
    }

    public final void setNetworkStatus(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 8388608);
        ClientInfo.setNetworkStatus(clientInfo, i11);
    }

    public final void setOfferwallClicks(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 33554432);
        ClientInfo.setOfferwallClicks(clientInfo, i11);
    }

    public final void setOfferwallImps(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 16777216);
        ClientInfo.setOfferwallImps(clientInfo, i11);
    }

    public final void setOfferwallInstalls(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 67108864);
        ClientInfo.setOfferwallInstalls(clientInfo, i11);
    }

    public final void setOldestAppS(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        // Integer.MIN_VALUE is 1 << 31, the sign bit and the highest bit of bitField0. With it,
        // every bitField0 bit belongs to some setter, so any further presence bit can only go in
        // bitField1.
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | Integer.MIN_VALUE);
        ClientInfo.setOldestAppS(clientInfo, j11);
    }

    public final void setOpenGlVersion(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 2097152);
        ClientInfo.setOpenGlVersion(clientInfo, i11);
    }

    /**
     * Same pattern as setHumanModel, but it guards Build.DEVICE and uses bit 11 (2048) of
     * bitField0.
     */
    public final void setPhoneModel() {
        String DEVICE = Build.DEVICE;
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        DEVICE.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 2048);
        ClientInfo.setPhoneModel(clientInfo);
    }

    /**
     * Guards Build.PRODUCT and sets bit 14 (16384) of bitField0; the stored value again comes from
     * ClientInfo.
     */
    public final void setProduct() {
        String PRODUCT = Build.PRODUCT;
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        PRODUCT.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 16384);
        ClientInfo.setProduct(clientInfo);
    }

    public final void setR(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 65536);
        ClientInfo.setR(clientInfo, i11);
    }

    public final void setReferrerClickTimestamp(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 33554432);
        ClientInfo.setReferrerClickTimestamp(clientInfo, i11);
    }

    public final void setScreenDensity(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 4194304);
        ClientInfo.setScreenDensity(clientInfo, i11);
    }

    public final void setScreenFlags(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 134217728);
        ClientInfo.setScreenFlags(clientInfo, i11);
    }

    public final void setScreenHeightDp(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 524288);
        ClientInfo.setScreenHeightDp(clientInfo, i11);
    }

    public final void setScreenWidthDp(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 262144);
        ClientInfo.setScreenWidthDp(clientInfo, i11);
    }

    /**
     * Session start and session active time are longs in bitField1 bits 10 and 11 (1024 and 2048);
     * total active time sits next to them at bit 12 (4096).
     */
    public final void setSessionStartTime(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 1024);
        ClientInfo.setSessionStartTime(clientInfo, j11);
    }

    public final void setSessionTimeActive(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 2048);
        ClientInfo.setSessionTimeActive(clientInfo, j11);
    }

    public final void setSimCountry(String str) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        str.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 1024);
        ClientInfo.setSimCountry(clientInfo, str);
    }

    public final void setSupportedAbis(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 131072);
        ClientInfo.setSupportedAbis(clientInfo, i11);
    }

    public final void setTargetSdkVersion(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 268435456);
        // 268435456 is 1 << 28, the highest bitField1 bit any setter here uses; no setter in this
        // builder sets bits 29 to 31 of bitField1.
        ClientInfo.setTargetSdkVersion(clientInfo, i11);
    }

    public final void setTestMode() {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        // Bit 0 (mask 1) of bitField1; no value is passed in.
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 1);
        ClientInfo.setTestMode(clientInfo);
    }

    public final void setTimestamp(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 2);
        ClientInfo.setTimestamp(clientInfo, j11);
    }

    /**
     * The timezone offset takes bit 29 (536870912) of bitField0.
     */
    public final void setTimezoneOffset(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 536870912);
        ClientInfo.setTimezoneOffset(clientInfo, i11);
    }

    public final void setTotalRamMb(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 1048576);
        ClientInfo.setTotalRamMb(clientInfo, i11);
    }

    public final void setTotalTimeActive(long j11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField1(clientInfo, ClientInfo.getBitField1(clientInfo) | 4096);
        ClientInfo.setTotalTimeActive(clientInfo, j11);
    }

    public final void setUpdatePingNo(int i11) {
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 131072);
        ClientInfo.setUpdatePingNo(clientInfo, i11);
    }

    /**
     * Guards Build.VERSION.RELEASE with getClass and sets bit 6 (64) of bitField0. Bit 6 of
     * bitField1 belongs to latitude, so the two fields keep separate masks in separate words.
     */
    public final void setVersionRelease() {
        String RELEASE = Build.VERSION.RELEASE;
        b();
        ClientInfo clientInfo = (ClientInfo) this.b;
        clientInfo.getClass();
        RELEASE.getClass();
        ClientInfo.setBitField0(clientInfo, ClientInfo.getBitField0(clientInfo) | 64);
        ClientInfo.setVersionRelease(clientInfo);
    }

    /**
     * Tests only the presence bit that setLatitude sets, so a stored latitude of 0 still reports
     * true; like getFlags, it does not call b().
     */
    public final boolean hasLatitude() {
        return (ClientInfo.getBitField1((ClientInfo) this.b) & 64) != 0;
    }
}
