/*
 * Starts SDK initialization at most once for each start state. If the store has no game id,
 * initialize first writes the given id into the session repository's game-id flow and into the
 * static holder. It then atomically sets the initialization state flow to INITIALIZING when the
 * state was NOT_INITIALIZED or FAILED, and leaves any other state unchanged. The branch taken
 * depends on the state read before the swap. Only the starting path sends analytics about game id
 * and test mode changes and returns true.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.InitState;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.data.repository.SessionRepository3;
import com.unity3d.services.core.properties.ApplicationContextHolder;
import com.unity3d.services.core.properties.SdkStatus;

import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

/// Moves the SDK from NOT_INITIALIZED or FAILED to INITIALIZING and reports game id and
/// test mode changes. Returns true only when initialization should start.
public final class SdkInitializer {

    public final AnalyticsReporter analytics;
    public final SessionRepository3 repository;

    public final ConsentCoordinator consentCoordinator;

    public SdkInitializer(final AnalyticsReporter analytics, final SessionRepository3 repository, final ConsentCoordinator consentCoordinator) {
        super();

        analytics.getClass();
        repository.getClass();
        consentCoordinator.getClass();

        this.analytics = analytics;
        this.repository = repository;
        this.consentCoordinator = consentCoordinator;
    }

    public final boolean initialize(final String event) {
        final ConsentCoordinator consentCoordinator = this.consentCoordinator;

        // This runs only when the store has no game id; a null argument then returns false before
        // the state is touched, so initialization never starts without a game id.
        if (consentCoordinator.store.getGameId() == null) {
            if (event == null) return false;
            // The holder's repository is cast to SessionRepository, so any other
            // SessionRepository3 implementation throws ClassCastException here.
            final MutableStateFlow gameIdState = ((SessionRepository) consentCoordinator.sessionCoordinator.repository).gameIdState;
            Object expected;
            // previousGameId is overwritten with the current static gameId before each
            // compare-and-set, so if the swap is retried, the previous id becomes the event that
            // was just written.
            do {
                expected = gameIdState.getValue();
                ApplicationContextHolder.previousGameId = ApplicationContextHolder.gameId;
                ApplicationContextHolder.gameId = event;
            } while (!gameIdState.compareAndSet(expected, event));
        }

        final SessionRepository sessionRepository = (SessionRepository) this.repository;
        final MutableStateFlow initializationState = sessionRepository.initializationState;
        // The compare-and-set loop re-reads the state until the swap succeeds; two callers racing
        // from NOT_INITIALIZED cannot both see it, because the loser re-reads INITIALIZING.
        while (true) {
            final Object expected = initializationState.getValue();
            final InitState state = (InitState) expected;
            if (initializationState.compareAndSet(expected,
                    state != InitState.NOT_INITIALIZED && state != InitState.FAILED ? state
                    : InitState.INITIALIZING)) {
                // Branches on the state read before the swap, not on the new value: ordinals 0 and
                // 3 go on to analytics, ordinal 2 reports already initialized, and other ordinals
                // report an error through e_2.e and return false.
                final int ordinal = state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        break;
                    }
                    if (ordinal == 2) {
                        SdkStatus.onAlreadyInitialized();
                        break;
                    }
                    if (ordinal != 3) {
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e();
                        return false;
                    }
                }

                final AnalyticsReporter analytics = this.analytics;
                String gameId = analytics.store.getGameId();
                // Missing ids become the literal string "null" so both tags always have a value; a
                // previous id of "null" skips all four events but still returns true.
                if (gameId == null) {
                    gameId = "null";
                }
                String previousGameId = ApplicationContextHolder.previousGameId;
                if (previousGameId == null) {
                    previousGameId = "null";
                }
                final Map gameIdTags = kotlin.collections.c0.I0(new Pair("previous_game_id", previousGameId), new Pair("game_id", gameId));
                if (!previousGameId.equals("null")) {
                    // For example, a previous id of "a" and a current id of "b" sends
                    // native_initialize_game_id_changed, while "a" and "a" sends
                    // native_initialize_game_id_same.
                    if (!gameId.equals(previousGameId)) {
                        analytics.trackEvent("native_initialize_game_id_changed", gameIdTags);
                    } else {
                        analytics.trackEvent("native_initialize_game_id_same", gameIdTags);
                    }
                    final boolean testMode = SdkStatus.testMode;
                    final boolean previousTestMode = SdkStatus.previousTestMode;
                    final Map testModeTags = kotlin.collections.c0.I0(new Pair("previous_test_mode", String.valueOf(previousTestMode)), new Pair("test_mode", String.valueOf(testMode)));
                    // Test-mode events fire only after a game-id event; either way the method
                    // returns true.
                    if (testMode != previousTestMode) {
                        analytics.trackEvent("native_initialize_test_mode_changed", testModeTags);
                        return true;
                    }
                    analytics.trackEvent("native_initialize_test_mode_same", testModeTags);
                }
                return true;
            }
        }
        // Reached through the breaks for ordinals 1 and 2, so no analytics are sent and the caller
        // is told not to start.
        return false;
    }
}
