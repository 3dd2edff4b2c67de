/*
 * Pulls a value out of ViewData by reflection and hands it to EffectCacheManager for display on a
 * DynamicView. The view's bind-data description names a public no-argument method. That method is
 * looked up first on the ViewData and then on the object returned by getBindData. The value it
 * returns goes to applySplashEffect for a group, or to bindValue for any other view.
 */
package com.mbridge.msdk.internal.animationview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.dynamicview.DynamicView;

import java.lang.reflect.Method;

public final class DataBinder {
    public final View view;

    public DataBinder(EffectCacheManager effectCacheManager, View view) {
        this.view = view;
    }

    public final void bindData(ViewData viewData) {
        DynamicView dynamicView;
        View view = this.view;
        try {
            if ((view instanceof DynamicView) && (dynamicView = (DynamicView) view) != null) {
                String bindDataDes = dynamicView.getBindDataDes();
                if (TextUtils.isEmpty(bindDataDes)) {
                    return;
                }
                Object objInvoke = null;
                try {
                    try {
                        // getMethod throws rather than returning null when no such public method
                        // exists, and that is how control reaches the getBindData fallback.
                        Method method = viewData.getClass().getMethod(bindDataDes, new Class[0]);
                        if (method != null) {
                            objInvoke = method.invoke(viewData, new Object[0]);
                        }
                    } catch (NoSuchMethodException unused) {
                        Method method2 = viewData.getBindData().getClass().getMethod(bindDataDes, new Class[0]);
                        if (method2 != null) {
                            objInvoke = method2.invoke(viewData.getBindData(), new Object[0]);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // A method that returns null binds nothing.
                    if (objInvoke != null) {
                        if (dynamicView instanceof ViewGroup) {
                            EffectCacheManager.applySplashEffect((ViewGroup) dynamicView, objInvoke, viewData);
                        } else if (dynamicView instanceof View) {
                            EffectCacheManager.bindValue((View) dynamicView, objInvoke, viewData);
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int logLevel = Defaults.logLevel;
        }
    }
}
