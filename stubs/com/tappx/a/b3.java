// Stand-in for a Tappx ad SDK internal (com.tappx.a.b3), whose SDK is absent; only MultiActionClickListener's other kind calls c.
package com.tappx.a;

import android.app.Activity;

public class b3 {
    public void c(Activity activity) {
    }
}
