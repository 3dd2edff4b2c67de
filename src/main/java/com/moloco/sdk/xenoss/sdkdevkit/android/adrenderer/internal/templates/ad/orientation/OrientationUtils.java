/*
 * Static helpers with no shared state. They map small integer codes to bytes, indexes or names,
 * fill reporting events, join strings for logging, and do small integer arithmetic. Unknown codes
 * are handled in two ways: the byte, index and mode lookups throw, while the name lookups return
 * the text "null". The event helpers are meant to be used in order: createEvent first, then the
 * two fill methods on the same event.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import com.explorestack.protobuf.StringValue;
import com.lanletra.core.SortKeyRecord;
import com.lanletra.smb.util.SmbUtils;
import com.smaato.sdk.ng.analytics.ReportingEvent;
import com.smaato.sdk.ng.models.Ad;
import com.smaato.sdk.ng.utils.svgparser.utils.c2;

import io.bidmachine.media3.common.m_2;
import io.bidmachine.media3.common.n_2;
import io.bidmachine.media3.common.util.a_2;
import io.bidmachine.media3.extractor.a0;
import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpStatement;
import io.ktor.http.HttpMethod;

import java.util.Collections;
import java.util.Vector;

import org.xml.sax.Attributes;

public abstract class OrientationUtils {
  
    /**
     * Codes 1 to 5 come back unchanged as a byte, for example 4 gives 4. Any other code throws a
     * NullPointerException through throw null.
     */
    public static byte toByteValue(int i) {
        switch (i) {
            case 1:
                return (byte)1;
            case 2:
                return (byte)2;
            case 3:
                return (byte)3;
            case 4:
                return (byte)4;
            case 5:
                return (byte)5;
            default:
                throw null;
        }        
    }

    
    /**
     * Shifts codes 1 to 3 down by one into a zero-based index, for example 2 gives 1. Any other
     * code throws.
     */
    public static byte toByteIndex(int i) {
        switch (i) {
            case 1:
                return (byte)0;
            case 2:
                return (byte)1;
            case 3:
                return (byte)2;
            default:
                throw null;
        }
    }

    /**
     * Only codes 1 to 3 have names. Other codes throw instead of returning a fallback.
     */
    public static String toModeName(int i) {
        switch (i) {
            case 1:
                return "expand";
            case 2:
                return "collapse";
            case 3:
                return "visual_diff";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 5 run from debug to none. Unknown codes, including 0, give the text "null" rather
     * than an exception.
     */
    public static String toLogLevelName(int i) {
        switch (i) {
            case 1:
                return "debug";
            case 2:
                return "info";
            case 3:
                return "warning";
            case 4:
                return "error";
            case 5:
                return "none";
            default:
                return "null";
        }
    }

    /**
     * Covers 26 action codes, from 1 to 26. Both 0 and 27 fall to the default and give "null".
     */
    public static String toActionName(int i) {
        switch (i) {
            case 1:
                return "Track";
            case 2:
                return "Open";
            case 3:
                return "NotifyOpen";
            case 4:
                return "Skip";
            case 5:
                return "Close";
            case 6:
                return "Mute";
            case 7:
                return "UnMute";
            case 8:
                return "Repeat";
            case 9:
                return "Show";
            case 10:
                return "Hide";
            case 11:
                return "Progress";
            case 12:
                return "Schedule";
            case 13:
                return "Start";
            case 14:
                return "LockVisibility";
            case 15:
                return "UnlockVisibility";
            case 16:
                return "SimulateClick";
            case 17:
                return "OpenPrivacySheet";
            case 18:
                return "ToggleStateGroups";
            case 19:
                return "Expand";
            case 20:
                return "Collapse";
            case 21:
                return "RequestPermission";
            case 22:
                return "ReportClick";
            case 23:
                return "Play";
            case 24:
                return "Pause";
            case 25:
                return "ChangeLayout";
            case 26:
                return "ChangeActivity";
            default:
                return "null";
        }
    }

    /**
     * Unknown codes give the text "null" rather than throwing.
     */
    public static String toAttrName(int i) {
        switch (i) {
            case 1:
                return "BID_ATTR_13";
            case 2:
                return "ADM_HINT";
            case 3:
                return "NONE";
            default:
                return "null";
        }
    }
    
    /**
     * Appends to the caller's builder in place: first the formatted result of the two ints, then
     * str.
     */
    public static final void appendFormatted(int i, int i2, String str, StringBuilder sb) {
        sb.append(SmbUtils.format(i, i2));
        sb.append(str);
    }

    /**
     * The message is str followed by the decimal i. For example, ("retry ", 3) gives "retry 3".
     * str2 goes as the first argument.
     */
    public static final void logWithSuffix(int i, String str, String str2) {
        a_2.B(str2, new StringBuilder(str).append(i).toString());
    }
    
    /**
     * Only the event type is set here. Timestamp, format, platform and ids are filled in later by
     * the other helpers.
     */
    public static final ReportingEvent createEvent(String eventType) {
        ReportingEvent event = new ReportingEvent();
        event.setEventType(eventType);
        return event;
    }

	/**
	 * The timestamp is taken when this is called, in milliseconds since the epoch, and not when
	 * the event was created.
	 */
	public static void fillEventMetadata(ReportingEvent event, String adFormat, String platform) {
		event.setTimestamp(System.currentTimeMillis());
        event.setAdFormat(adFormat);
        event.setPlatform(platform);
	}

	/**
	 * The ad's session id is stored as the event's impression id.
	 */
	public static void fillEventIds(Ad ad, ReportingEvent event) {
		event.setImpId(ad.getSessionId());
        event.setCampaignId(ad.getCampaignId());
        event.setConfigId(ad.getConfigId());
	}

	
	public static final void attachListener(m_2 listener, a0 handler) {
        handler.c(new n_2(listener));
    }

	/**
	 * Joins str and str2 with no separator, and passes str3 first.
	 */
	public static void logConcatenated(String str, String str2, String str3) {
		a_2.B(str3, new StringBuilder(str).append(str2).toString());
	}

	
    /**
     * Adds the given record to the vector. It returns a newly built record, not the one it added.
     */
    public static SortKeyRecord addAndCreate(Vector vector, SortKeyRecord record) {
		vector.add(record);
        return new SortKeyRecord();
    }

    /**
     * The builder starts as a copy of value. mergeFrom then applies value2 using protobuf merge
     * rules, and buildPartial builds without checking that required fields are set.
     */
    public static StringValue mergeStringValues(StringValue value, StringValue value2) {
        StringValue.Builder builder = StringValue.newBuilder(value);
		StringValue temp = value2;
        return builder.mergeFrom(temp).buildPartial();
    }

	/**
	 * Looks up the local name of the attribute at index, maps it through c2.p, and returns that
	 * enum constant's ordinal.
	 */
	public static int parseAttributeIndex(Attributes attributes, int index) {
		return c2.p(attributes.getLocalName(index)).ordinal();
	}

	public static HttpStatement createStatement(HttpRequestBuilder builder, HttpMethod method, HttpRequestBuilder builder2, HttpClient client) {
        builder.setMethod(method);
        return new HttpStatement(builder2, client);
    }

	/**
	 * Sorts the given vector in place by the elements' natural order, so every element must be
	 * Comparable. It returns a separate new Vector.
	 */
	public static Vector sortVector(Vector vector) {
        Collections.sort(vector);
        return new Vector();
    }

    /**
     * Uses integer math: it multiplies before dividing and truncates. Example: (2, 3, 4, 5, 10)
     * gives (5*4)/5 = 4, then 10-4 = 6. A divisor of 0 throws ArithmeticException.
     */
    public static int computeRemaining(int first, int second, int multiplier, int divisor, int base) {
        return base - (first+second)*multiplier/divisor;
    }

    /**
     * Example: (2, 3, 1, 20, 10) gives a denominator of 2*3+1 = 7, then 20/7 = 2, then 10-2 = 8. A
     * zero denominator throws ArithmeticException.
     */
    public static int computeOffset(int factor1, int factor2, int addend, int dividend, int base) {
        return base - (dividend / (factor1 * factor2 + addend));
    }

 }
