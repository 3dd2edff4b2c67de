// Stand-in for Huawei HMS JOS (com.huawei.hms.jos).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public final class AppParams {
    public AppParams(AccountAuthParams params) { }
}
