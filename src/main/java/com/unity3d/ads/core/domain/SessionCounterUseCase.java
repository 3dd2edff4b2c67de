/*
 * Increments session counters kept in a state flow of the session repository. Each method picks
 * one counter of a pair, flagged or unflagged, by whether background time has expired, and raises
 * it by one with a compare-and-set loop so concurrent increments are not lost. Both methods cast
 * the repository to DefaultSessionRepository, so they need that implementation.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.DefaultSessionRepository;
import com.unity3d.ads.core.data.repository.SessionRepository3;
import com.unity3d.ads.core.data.repository.WebViewRepository;
import com.unity3d.ads.gatewayclient.GatewayClient;

import quasavel.v1.SessionCounters;
import quasavel.v1.SessionCountersBuilder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.jetbrains.annotations.NotNull;

public final class SessionCounterUseCase {

   public final GameSessionSource gameSessionSource;
   public final AdsStateSource adsStateSource;
   public final InitRequest2 configSource;
   public final SessionStore sessionStore;
   public final CoroutineDispatcher dispatcher;

   public final WebViewRepository eventRepository;
   public final AdEventSink loggerSource;
   public final SessionProvider2 clock;
   public final GatewayClient gatewayClient;
   public final SessionRepository3 sessionRepository;

   public SessionCounterUseCase(@NotNull CoroutineDispatcher dispatcher, @NotNull GameSessionSource gameSession, @NotNull AdsStateSource adsState, @NotNull InitRequest2 configuration, @NotNull SessionStore sessionClock, @NotNull SessionRepository3 sessionRepository, @NotNull GatewayClient gatewayClient, @NotNull WebViewRepository eventRepository, @NotNull AdEventSink logger, @NotNull SessionProvider2 clock) {
      super();
      this.dispatcher = dispatcher;
      this.gameSessionSource = gameSession;
      this.adsStateSource = adsState;
      this.configSource = configuration;
      this.sessionStore = sessionClock;
      this.sessionRepository = sessionRepository;
      this.gatewayClient = gatewayClient;
      this.eventRepository = eventRepository;
      this.loggerSource = logger;
      this.clock = clock;
   }

   /**
    * Adds one to the first flagged count when background time has expired and to the first
    * unflagged count otherwise; for example flagged 2 and unflagged 4 with expired time become
    * flagged 3 and unflagged 4.
    */
   public final void incrementFirstCounter(boolean hasBackgroundTimeExpired) {
      SessionRepository3 repository = this.sessionRepository;
      if (hasBackgroundTimeExpired) {
         // Another repository implementation would fail here with a ClassCastException.
         MutableStateFlow counters = ((DefaultSessionRepository) repository).sessionCounters;
         Object current;
         com.google.protobuf.f0 updated;
         // Retries until the incremented counters replace an unchanged state
         do {
            // Read again on every pass, so a retry builds on the latest counters instead of a
            // stale copy.
            current = counters.getValue();
            // The counters message is immutable, so each pass edits a builder copy and builds a
            // new message.
            SessionCountersBuilder builder = (SessionCountersBuilder) ((SessionCounters) current).toBuilder_2();
            builder.setFirstFlaggedCount(builder.getFirstFlaggedCount() + 1);
            updated = builder.build_2();
         } while (!counters.compareAndSet(current, (SessionCounters) updated));
      } else {
         // Same retry loop as above, applied to the unflagged counter.
         MutableStateFlow counters = ((DefaultSessionRepository) repository).sessionCounters;
         Object current;
         com.google.protobuf.f0 updated;
         do {
            current = counters.getValue();
            SessionCountersBuilder builder = (SessionCountersBuilder) ((SessionCounters) current).toBuilder_2();
            builder.setFirstUnflaggedCount(builder.getFirstUnflaggedCount() + 1);
            updated = builder.build_2();
         } while (!counters.compareAndSet(current, (SessionCounters) updated));
      }

   }

   /**
    * Same pattern for the second pair: flagged 5 and unflagged 1 with expired background time
    * become flagged 6 and unflagged 1.
    */
   public final void incrementSecondCounter(boolean hasBackgroundTimeExpired) {
      SessionRepository3 repository = this.sessionRepository;
      if (hasBackgroundTimeExpired) {
         MutableStateFlow counters = ((DefaultSessionRepository) repository).sessionCounters;
         Object current;
         com.google.protobuf.f0 updated;
         // If another thread replaces the counters between the read and compareAndSet, the loop
         // discards this build and tries again.
         do {
            current = counters.getValue();
            SessionCountersBuilder builder = (SessionCountersBuilder) ((SessionCounters) current).toBuilder_2();
            builder.setSecondFlaggedCount(builder.getSecondFlaggedCount() + 1);
            updated = builder.build_2();
         } while (!counters.compareAndSet(current, (SessionCounters) updated));
      } else {
         MutableStateFlow counters = ((DefaultSessionRepository) repository).sessionCounters;
         Object current;
         com.google.protobuf.f0 updated;
         // Same loop for the second unflagged counter; the flagged counter is left as it was.
         do {
            current = counters.getValue();
            SessionCountersBuilder builder = (SessionCountersBuilder) ((SessionCounters) current).toBuilder_2();
            builder.setSecondUnflaggedCount(builder.getSecondUnflaggedCount() + 1);
            updated = builder.build_2();
         } while (!counters.compareAndSet(current, (SessionCounters) updated));
      }

   }
}
