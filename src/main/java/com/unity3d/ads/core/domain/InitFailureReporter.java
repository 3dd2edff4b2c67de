/*
 * Reports an initialization that failed because no application context was set. It writes an error
 * log line, then builds a native-initialization-failure diagnostic event and adds it to the event
 * repository. The event always carries reason context_null, source api and is_retry false.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.datasource.AppStateDataSource;
import com.unity3d.ads.core.data.datasource.DataSourceMarker;
import com.unity3d.ads.core.data.model.OperationType;
import com.unity3d.ads.core.data.repository.EventRepository;
import com.unity3d.ads.core.domain.events.DiagnosticEventSender;
import com.unity3d.services.core.log.ServiceLog;

import quasavel.v1.DiagnosticEvent;
import quasavel.v1.DiagnosticEventType;

public final class InitFailureReporter {
    public final EventRepository repository;
    public final DiagnosticEventSender diagnosticEvents;
    public final DataSourceMarker dataSource;

    public InitFailureReporter(EventRepository eventRepository, DiagnosticEventSender diagnosticEventSender, DataSourceMarker dataSourceMarker) {
        eventRepository.getClass();
        diagnosticEventSender.getClass();
        dataSourceMarker.getClass();
        this.repository = eventRepository;
        this.diagnosticEvents = diagnosticEventSender;
        this.dataSource = dataSourceMarker;
    }

    /**
     * newApi only sets the new_api tag, as the string "true" or "false".
     */
    public final void reportFailure(boolean newApi) {
        ServiceLog.error("Unity Ads SDK initialization failed: Application context is not set.");
        // app_active is read from the current appActive value when the report is made, so it
        // records the state at failure time. The cast requires dataSource to be an
        // AppStateDataSource.
        DiagnosticEvent event = this.diagnosticEvents.buildEvent(DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_INITIALIZATION_FAILURE_TIME, null, kotlin.collections.c0.X(new kotlin.Pair[]{new kotlin.Pair("operation", OperationType.INITIALIZATION.toString()), new kotlin.Pair("reason", "context_null"), new kotlin.Pair("source", "api"), new kotlin.Pair("is_retry", "false"), new kotlin.Pair("new_api", String.valueOf(newApi)), new kotlin.Pair("app_active", String.valueOf(((Boolean) ((AppStateDataSource) this.dataSource).appActive.getValue()).booleanValue()))}), null, Double.valueOf(0.0d), null, null, null, null, null, null);
        this.repository.addEvent(event);
    }
}
