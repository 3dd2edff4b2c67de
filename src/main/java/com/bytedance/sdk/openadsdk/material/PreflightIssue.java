/*
 * Immutable record of one preflight finding: its severity, code, message, related page id and the
 * JSON it came from. Both checkers create these, and PreflightReporter reports only how many there
 * are.
 */
package com.bytedance.sdk.openadsdk.material;

import org.json.JSONObject;

public final class PreflightIssue {
    private final JSONObject detail;
    private final String code;
    private final String message;
    private final String pageId;
    private final IssueSeverity severity;

    public PreflightIssue(IssueSeverity severity, String code, String message, String pageId, JSONObject detail) {
        this.severity = severity;
        this.code = code;
        this.message = message;
        this.pageId = pageId;
        this.detail = detail;
    }

    public IssueSeverity getSeverity() {
        return this.severity;
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPageId() {
        return this.pageId;
    }

    public JSONObject getDetail() {
        return this.detail;
    }

    /**
     * True only for FATAL; every issue built by the checkers shown is FATAL.
     */
    public boolean isFatal() {
        return this.severity == IssueSeverity.FATAL;
    }

    @Override
    public String toString() {
        return "PreflightIssue{severity=" + this.severity + ", code='" + this.code + "', message='" + this.message + "', pageId='" + this.pageId + "', detail=" + this.detail + '}';
    }
}
