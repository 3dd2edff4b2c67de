/*
 * Fills in the AppSuggestRequest held in the l0 field b, whatever the class name suggests. Every
 * mutator calls b() first, then casts b to AppSuggestRequest. It then writes one field and ORs
 * that field's presence bit into the request's bitField0_ through AppSuggestRequest's static
 * accessors. The has- and get-methods read those same fields and bits back.
 */
package com.appbrain.promo;

import com.appbrain.d.a_2;
import com.appbrain.d.b_2;
import com.appbrain.d.l0;
import com.appbrain.d.t0;

import java.util.ArrayList;

public final class EventFilterBuilder extends l0 {
    public final void setPhone(ClientInfo phone) {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        request.getClass();
        AppSuggestRequest.setPhone(request, phone);
        AppSuggestRequest.setBitField0(request, AppSuggestRequest.getBitField0(request) | 1);
    }

    public final void setPackageName(String packageName) {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        request.getClass();
        // A null packageName throws NullPointerException here, before either the bit or the value
        // is written.
        packageName.getClass();
        AppSuggestRequest.setBitField0(request, AppSuggestRequest.getBitField0(request) | 2);
        // The value goes into the suggest-param field under bit 2, which getPackageName and
        // hasPackageName read back.
        AppSuggestRequest.setSuggestParam(request, packageName);
    }

    public final void setTimestamp(long timestamp) {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        AppSuggestRequest.setBitField0(request, AppSuggestRequest.getBitField0(request) | 4);
        AppSuggestRequest.setImpressionTime(request, timestamp);
    }

    public final void setMaxCount(int count) {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        AppSuggestRequest.setBitField0(request, AppSuggestRequest.getBitField0(request) | 32);
        // Stored as the request's already-installed count, with bit 32 marking it present.
        AppSuggestRequest.setAlreadyInstalledCount(request, count);
    }

    public EventFilterBuilder() {
        super(AppSuggestRequest.getDefaultInstance());
    }

    public final void addAllPackageNames(ArrayList packageNames) {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        t0 selected = AppSuggestRequest.getSelectedPackage(request);
        // Replace an immutable list with a mutable copy before adding
        if (!((b_2) selected).a) {
            // The copy is requested with twice the current size, for example 3 entries give 6 and
            // 0 entries give 0.
            AppSuggestRequest.setSelectedPackage(request, selected.a(selected.size() << 1));
        }
        // The list is fetched from the request again, so the additions land in the replacement
        // list when one was just installed.
        a_2.a(packageNames, AppSuggestRequest.getSelectedPackage(request));
    }

    public final void setMinCount(int count) {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        AppSuggestRequest.setBitField0(request, AppSuggestRequest.getBitField0(request) | 8);
        // Writes the max-visible-app-index field with bit 8; hasMinCount tests that bit, and
        // getMaxCount returns this same field.
        AppSuggestRequest.setMaxVisibleAppIndex(request, count);
    }

    public final void addWildcardPackage() {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        request.getClass();
        t0 selected = AppSuggestRequest.getSelectedPackage(request);
        if (!((b_2) selected).a) {
            AppSuggestRequest.setSelectedPackage(request, selected.a(selected.size() << 1));
        }

        // Appends the literal "ALL"; nothing checks for an existing entry, so repeated calls add
        // it again.
        AppSuggestRequest.getSelectedPackage(request).add("ALL");
    }

    public final int getMaxCount() {
        return AppSuggestRequest.getMaxVisibleAppIndex((AppSuggestRequest) this.b);
    }

    public final String getPackageName() {
        return AppSuggestRequest.getSuggestParam((AppSuggestRequest) this.b);
    }

    public final boolean hasMinCount() {
        boolean has = (AppSuggestRequest.getBitField0((AppSuggestRequest) this.b) & 8) != 0 ? true : false;
        return has;
    }

    public final boolean hasPackageName() {
        boolean has = (AppSuggestRequest.getBitField0((AppSuggestRequest) this.b) & 2) != 0 ? true : false;
        return has;
    }

    public final void setIncludeAll() {
        b();
        AppSuggestRequest request = (AppSuggestRequest) this.b;
        AppSuggestRequest.setBitField0(request, AppSuggestRequest.getBitField0(request) | 16);
        // Sets bit 16 and the close-button-used field; the call takes no value.
        AppSuggestRequest.setCloseButtonUsed(request);
    }
}
