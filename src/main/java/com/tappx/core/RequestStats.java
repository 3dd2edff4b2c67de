package com.tappx.core;

import java.util.HashMap;

/**
 * The extras map is created per instance and is never replaced.
 */
public final class RequestStats {
    public int attempts;

    public long startedAt;

    public long finishedAt;

    public String errorCode;

    public String errorMessage;

    public final HashMap extras = new HashMap();

}
