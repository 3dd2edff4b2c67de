// Stand-in for TikTok's contents event (com.tiktok.appevents.contents.TTContentsEvent).
package com.tiktok.appevents.contents;

import com.tiktok.appevents.base.TTBaseEvent;

import java.util.Map;

public class TTContentsEvent extends TTBaseEvent {
    protected TTContentsEvent(String name, Map<String, Object> properties) { super(name, properties); }

    public static class Builder extends TTBaseEvent.Builder {
        public Builder(String name) { super(name); }

        public Builder setContentId(String id) { addProperty("content_id", id); return this; }

        public Builder setValue(double value) { addProperty("value", value); return this; }

        @Override
        public Builder addProperty(String key, Object value) { super.addProperty(key, value); return this; }

        @Override
        public TTContentsEvent build() { return new TTContentsEvent(eventName, properties); }
    }
}
