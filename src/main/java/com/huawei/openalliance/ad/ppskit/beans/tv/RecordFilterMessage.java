/*
 * Gathers messages in a set, so duplicates are dropped, and joins them into one string on request.
 */
package com.huawei.openalliance.ad.ppskit.beans.tv;

import com.huawei.openalliance.ad.ppskit.utils.CollectionUtil;

import java.util.HashSet;
import java.util.List;

/**
 * 记录过滤消息
 */
public class RecordFilterMessage {
    private HashSet<String> msgs;

    public RecordFilterMessage() {
        msgs = new HashSet<>();
    }

    public void addMessage(String msg) {
        msgs.add(msg);
    }

    public void addMessages(List<String> msgList) {
        if (CollectionUtil.isEmpty(msgList)) {
            return;
        }
        msgs.addAll(msgList);
    }

    public String getJoinedMessages() {
        StringBuilder sb = new StringBuilder();
        // HashSet order is unspecified and every message is followed by '&', so {a, b} may give
        // "b&a&" with a trailing separator; an empty set gives "".
        for (String s: msgs) {
            sb.append(s);
            sb.append("&");
        }
        return sb.toString();
    }
}
