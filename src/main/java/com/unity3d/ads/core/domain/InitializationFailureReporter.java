/*
 * Reports that SDK initialization failed because no application context was set. It writes an
 * error to the services log, then builds a diagnostic event tagged with the operation, the reason,
 * the source, a retry flag, whether the new API was used and whether the app is in the foreground.
 * The finished event is added to the user repository.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.datasource.ForegroundAware;
import com.unity3d.ads.core.data.datasource.ForegroundObserver;
import com.unity3d.ads.core.data.model.OperationType;
import com.unity3d.ads.core.data.repository.UserRepository;
import com.unity3d.ads.core.domain.events.EventRouter;
import com.unity3d.services.core.log.ServicesLog;

import java.util.Map;

import quasavel.v1.DiagnosticEvent;
import quasavel.v1.DiagnosticEventType;
import kotlin.Pair;
import org.jetbrains.annotations.NotNull;

public final class InitializationFailureReporter {
   @NotNull
   public final UserRepository sessionRepository;
   @NotNull
   public final EventRouter eventPublisher;
   @NotNull
   public final ForegroundAware appStateSource;

   public InitializationFailureReporter(@NotNull UserRepository sessionRepository, @NotNull EventRouter eventPublisher, @NotNull ForegroundAware appState) {
      super();
      this.sessionRepository = sessionRepository;
      this.eventPublisher = eventPublisher;
      this.appStateSource = appState;
   }

   public final void reportInitFailure(boolean isNewApi) {
      ServicesLog.error("Unity Ads SDK initialization failed: Application context is not set.");
      OperationType eventId = OperationType.INITIALIZATION;
      // Reason, source and retry flag are fixed, so only new_api and app_active differ between
      // calls. app_active reads the current value of the foreground state flow, so it reflects the
      // moment of the report; the cast needs the app state source to be a ForegroundObserver
      // holding a Boolean.
      Pair[] tags = new Pair[]{
                new Pair("operation", eventId.toString()),
                new Pair("reason", "context_null"),
                new Pair("source", "api"),
                new Pair("is_retry", "false"),
                new Pair("new_api", String.valueOf(isNewApi)),
                new Pair("app_active", String.valueOf(((Boolean)((ForegroundObserver)this.appStateSource).foreground.getValue()).booleanValue()))};
      Map tagMap = kotlin.collections.c0.I0(tags);
      // The event always carries 0.0 as its value; the fields passed as null are left unset.
      Double value = 0.0;
      DiagnosticEvent validatedEvent = this.eventPublisher.createDiagnosticEvent(DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_INITIALIZATION_FAILURE_TIME, null, tagMap, null, value, null, null, null, null, null, null);
      this.sessionRepository.addEvent(validatedEvent);
   }
}
