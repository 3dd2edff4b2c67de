/*
 * Turns a list of preflight issues into a message and a numeric code for callers. Both public
 * methods pick the same issue: the first non-null fatal one in list order, ignoring everything
 * after it. getErrorMessage returns that issue's code string, and getErrorCode maps the same
 * string through a fixed table. When no issue is fatal, the message is empty and the code is 0.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.material.PreflightIssue;
import java.util.List;

/**
 * 把预检报错 转换为对外的数字错误码
 */
public final class MaterialErrorCodes {

    /**
     * The message is empty both when no fatal issue exists and when the first fatal issue has a
     * null code, so the message alone cannot tell these two cases apart.
     */
    public static String getErrorMessage(List<PreflightIssue> issues) {
        PreflightIssue firstEffective = findFirstEffective(issues);
        return firstEffective != null && firstEffective.getCode() != null ? firstEffective.getCode() : "";
    }
    /**
     * Only "no fatal issue" gives 0. A fatal issue with a null or unrecognized code still gives a
     * nonzero value, because toErrorCode falls back to 1001.
     */
    public static int getErrorCode(List<PreflightIssue> issues) {
        PreflightIssue firstEffective = findFirstEffective(issues);
        return firstEffective == null ? 0 : toErrorCode(firstEffective.getCode());
    }

    /**
     * Matches the exact code or any code that adds an underscore suffix, e.g.
     * page_material_type_mismatch_video. A null code fails both tests and returns false.
     */
    private static boolean isPageMaterialTypeMismatch(String errorCode) {
        return "page_material_type_mismatch".equals(errorCode)
                || (errorCode != null && errorCode.startsWith("page_material_type_mismatch_"));
    }

    /**
     * Checks the code against each literal in turn and returns the first match. Each check calls
     * equals on the literal, so a null code never throws and reaches the final fallback. Some
     * numbers are shared: 1020 covers the page material type mismatch family plus the playable,
     * new-style endcard and landing-page role mismatches, and 1006 covers both
     * missing_required_payload and unsupported_entry_page_type.
     */
    private static int toErrorCode(String errorCode) {
        if ("dsl_parse_failure".equals(errorCode)) {
            return 1001;
        }
        if ("missing_material".equals(errorCode)) {
            return 1002;
        }
        if ("missing_dynamic_link_dsl".equals(errorCode)) {
            return 1003;
        }
        if ("missing_entry_page".equals(errorCode)) {
            return 1004;
        }
        if ("duplicate_page_id".equals(errorCode)) {
            return 1005;
        }
        if ("missing_required_payload".equals(errorCode)) {
            return 1006;
        }
        if ("unsupported_entry_page_type".equals(errorCode)) {
            return 1006;
        }
        if ("multiple_goto_in_rule".equals(errorCode)) {
            return 1008;
        }
        if ("control_flow_cycle".equals(errorCode)) {
            return 1009;
        }
        if ("illegal_built_in_action".equals(errorCode)) {
            return 1010;
        }
        if ("entry_build_failure".equals(errorCode)) {
            return 1011;
        }
        if ("invalid_material_binding".equals(errorCode)) {
            return 1012;
        }
        if ("missing_page_material".equals(errorCode)) {
            return 1013;
        }
        // This is a prefix match, unlike the exact matches around it. No later literal begins with
        // this prefix, so moving it in the chain changes no result.
        if (isPageMaterialTypeMismatch(errorCode)) {
            return 1020;
        }
        if ("missing_agg_endcard_url".equals(errorCode)) {
            return 1014;
        }
        if ("material_capability_mismatch".equals(errorCode)) {
            return 1015;
        }
        if ("landingpage_runtime_type_unresolved".equals(errorCode)) {
            return 1016;
        }
        if ("missing_landing_page_url".equals(errorCode)) {
            return 1017;
        }
        if ("invalid_topbar_tpl_info".equals(errorCode)) {
            return 1018;
        }
        if ("topbar_prerender_failed".equals(errorCode)) {
            return 1019;
        }
        if ("single_ad_material_count_mismatch".equals(errorCode)) {
            return 1021;
        }
        if ("single_ad_agg_endcard_unsupported".equals(errorCode)) {
            return 1022;
        }
        if ("single_ad_topology_unsupported".equals(errorCode)) {
            return 1023;
        }
        if ("single_ad_exit_path_missing".equals(errorCode)) {
            return 1024;
        }
        if ("ad_global_topbar_template_suppression_unsupported".equals(errorCode)) {
            return 1025;
        }
        if ("playable_url_missing".equals(errorCode)) {
            return 1026;
        }
        if ("playable_endcard_close_time_invalid".equals(errorCode)) {
            return 1027;
        }
        if ("long_playable_trial_resource_missing".equals(errorCode)) {
            return 1028;
        }
        if ("long_playable_result_resource_missing".equals(errorCode)) {
            return 1029;
        }
        if ("long_playable_endcard_target_missing".equals(errorCode)) {
            return 1030;
        }
        if ("long_playable_endcard_material_mismatch".equals(errorCode)) {
            return 1031;
        }
        if ("long_playable_endcard_edge_missing".equals(errorCode)) {
            return 1032;
        }
        if ("playable_hidden_topbar_page_capability_unproven".equals(errorCode)) {
            return 1033;
        }
        if ("single_ad_landing_ugen_backup_unsupported".equals(errorCode)) {
            return 1042;
        }
        if ("fusion_container_unsupported".equals(errorCode)) {
            return 1038;
        }
        if ("playable_business_context_init_failed".equals(errorCode)) {
            return 1039;
        }
        if ("playable_flow_role_mismatch".equals(errorCode)) {
            return 1020;
        }
        if ("single_ad_control_event_unsupported".equals(errorCode)) {
            return 1041;
        }
        if ("single_ad_endcard_url_missing".equals(errorCode)) {
            return 1043;
        }
        if ("single_ad_endcard_render_mode_unsupported".equals(errorCode)) {
            return 1044;
        }
        if ("single_ad_endcard_ugen_resource_missing".equals(errorCode)) {
            return 1045;
        }
        if ("single_ad_endcard_close_time_invalid".equals(errorCode)) {
            return 1046;
        }
        if ("single_ad_endcard_backup_unavailable".equals(errorCode)) {
            return 1047;
        }
        if ("playable_type_mismatch".equals(errorCode)) {
            return 1020;
        }
        if ("playable_endcard_new_style_mismatch".equals(errorCode)) {
            return 1020;
        }
        if ("landing_page_flow_role_mismatch".equals(errorCode)) {
            return 1020;
        }
        // Any unlisted code, including null, is reported the same as dsl_parse_failure; for
        // example, an unknown code foo gives 1001.
        return 1001;
    }

    // 返回列表中第一个致命的预检问题
    private static PreflightIssue findFirstEffective(List<PreflightIssue> issues) {
        // A null list counts as having no fatal issue, which the callers turn into an empty
        // message or code 0.
        if (issues == null) {
            return null;
        }
        // Scans in list order, skipping null entries and non-fatal issues; for [non-fatal, null,
        // fatal A, fatal B] it returns A.
        for (int i = 0; i < issues.size(); i++) {
            PreflightIssue issue = issues.get(i);
            if (issue != null && issue.isFatal()) {
                return issue;
            }
        }
        return null;
    }
}
