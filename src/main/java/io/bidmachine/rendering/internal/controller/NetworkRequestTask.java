/*
 * Background work of two sorts, fixed by the constructor that built the task. The AdForm
 * constructor makes doWork call load on the form; the HttpConnector constructor makes it perform a
 * request and report the outcome to the connector. For a request, status 200 passes the connection
 * to the connector's tracker and delivers its result as a message, and 204 delivers a null
 * message. Any other status, or any thrown error, is delivered as an AdEventData result. The
 * finally block runs for every outcome, including when opening the connection threw and the
 * connection is still null.
 */
package io.bidmachine.rendering.internal.controller;

import com.moloco.sdk.internal.publisher.m0;
import com.tappx.core.y3;
import io.bidmachine.rendering.internal.adform.AdForm;
import io.bidmachine.rendering.utils.HttpConnector;
import io.bidmachine.rendering.utils.taskmanager.BackgroundTask;
import io.bidmachine.util.AdEventData;

import java.net.HttpURLConnection;

public final class NetworkRequestTask extends BackgroundTask {
    public final byte kind;
    public final Object payload;

    public NetworkRequestTask(AdForm task) {
        super((byte) 0);
        this.kind = 0;
        this.payload = task;
    }

    public NetworkRequestTask(HttpConnector connector) {
        super((byte) 0);
        this.kind = 1;
        this.payload = connector;
    }

    @Override
    public final void doWork() {
        byte kindValue = this.kind;
        Object payloadValue = this.payload;
        switch (kindValue) {
            case 0:
                try {
                    ((AdForm) payloadValue).load();
                } catch (Throwable error) {
                    // Load errors are caught here so they do not escape doWork; the form itself
                    // receives no report from this task.
                    com.facebook.appevents.codeless.j_2.h(error);
                }
                return;
            default:
                HttpConnector connector = (HttpConnector) payloadValue;
                HttpURLConnection connection = null;
                try {
                    // The URL is built from endpoint and params before the connection opens. An
                    // exception here or in getResponseCode goes to the outer catch.
                    connection = connector.openConnection(com.iap.common.util.b_2.h(connector.endpoint, connector.params));
                    int responseCode = connection.getResponseCode();
                    if (responseCode != 200) {
                        if (responseCode != 204) {
                            // For example, a 404 yields "Server response code - 404 " followed by
                            // the server's response message.
                            connector.notifyResult(new AdEventData("Server response code - " + responseCode + " " + connection.getResponseMessage()));
                        } else {
                            // 204: no content to parse
                            connector.notifyMessage(null);
                        }
                    } else {
                        y3 tracker = connector.tracker;
                        // Without a tracker, a 200 response is handled like a 204 and delivers a
                        // null message.
                        if (tracker != null) {
                            try {
                                connector.notifyMessage(tracker.o(connection));
                            } catch (Throwable error) {
                                // A failure while the tracker reads the response becomes an error
                                // result here, so the outer catch does not report it a second
                                // time.
                                connector.notifyResult(new AdEventData(error));
                            }
                        } else {
                            connector.notifyMessage(null);
                        }
                    }
                } catch (Throwable error) {
                    connector.notifyResult(new AdEventData(error));
                } finally {
                    // connection is still null here if openConnection threw.
                    m0.p(connection);
                }
                return;
        }
    }
}
