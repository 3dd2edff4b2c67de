/*
 * Holds five services for an ad session and exposes each one through a getter that reads the Lazy
 * holder set up in the constructor. The static helpers build the underlying objects from the
 * model, core and tracking Lazy inputs and from this object's own getters. Several services depend
 * on each other: the session state needs the config state, and the event state needs the session
 * state and the session holder. Because these links go through getters, reading one service can
 * also read the services it depends on.
 */
package com.chartboost.sdk.impl;

import com.chartboost.sdk.internal.Model.ModelRecord;
import com.chartboost.sdk.tracking.TrackingConfig;
import com.chartboost.sdk.tracking.TrackingHub;

public final class AppServices implements AdSessionComponent {
    public final kotlin.Lazy sessionHolder;
    public final kotlin.Lazy trackerHolder;
    public final kotlin.Lazy sessionStateHolder;
    public final kotlin.Lazy configStateHolder;
    public final kotlin.Lazy eventStateHolder;

    /**
     * None of the three Lazy inputs has getValue called here; they are only handed into the
     * holders for later use.
     */
    public AppServices(kotlin.Lazy coreLazy, kotlin.Lazy modelLazy, kotlin.Lazy trackingLazy) {
        this.sessionHolder = new kotlin.q_2(new androidx.compose.runtime.n_2(trackingLazy, this, modelLazy, (byte) 11));
        this.trackerHolder = new kotlin.q_2(new LazySupplierDispatcher(modelLazy, (byte) 2));
        this.sessionStateHolder = new kotlin.q_2(new LazyServicesDispatcher(coreLazy, this, (byte) 0));
        this.configStateHolder = new kotlin.q_2(new IndexSupplierDispatcher((byte) 15));
        this.eventStateHolder = new kotlin.q_2(new LazyServicesDispatcher(modelLazy, this, (byte) 1));
    }

    public static final SessionState sessionStateOf(AppServices appServices) {
        return appServices.getSessionState();
    }

    public ConfigState getConfigState() {
        return (ConfigState) this.configStateHolder.getValue();
    }

    public static final EventState eventStateOf(AppServices appServices) {
        return appServices.getEventState();
    }

    public TrackingConfig getTracker() {
        return (TrackingConfig) this.trackerHolder.getValue();
    }

    public static final AdDataSource adDataSourceFrom(kotlin.Lazy modelLazy) {
        return ((ModelHolder) modelLazy.getValue()).getAdDataSource();
    }

    @Override
    public AdSessionHolder getSessionHolder() {
        return (AdSessionHolder) this.sessionHolder.getValue();
    }

    public static final TrackingConfig trackerOf(AppServices appServices) {
        return appServices.getTracker();
    }

    public static final TrackingConfig trackerFrom(kotlin.Lazy modelLazy) {
        // Reads the current model data through the record reference on every call and copies only
        // its tracking level and flags into a new TrackingConfig.
        ModelData modelData = ((ModelRecord) ((ModelHolder) modelLazy.getValue()).getRecordReference().get()).getModelData();
        return new TrackingConfig(modelData.getTrackingLevel(), modelData.getTrackingFlags());
    }

    public static final SessionState sessionStateFrom(kotlin.Lazy coreLazy, AppServices appServices) {
        // Combines the core component's session store with this object's config state, so building
        // the session state also reads the config state.
        return new SessionState(((CoreComponent) coreLazy.getValue()).getSessionStore(), appServices.getConfigState(), null, 4, null);
    }

    public static final TrackingHub createTrackingHub(kotlin.Lazy trackingLazy, AppServices appServices, kotlin.Lazy modelLazy) {
        // The hub gets the tracking Lazy as given and five new holders built over this object and
        // the model Lazy, not values that are already resolved.
        kotlin.q_2 trackerLazy = new kotlin.q_2(new ServicesSupplierDispatcher(appServices, (byte) 0));
        kotlin.q_2 modelDataLazy = new kotlin.q_2(new LazySupplierDispatcher(modelLazy, (byte) 0));
        kotlin.q_2 dataSourceLazy = new kotlin.q_2(new LazySupplierDispatcher(modelLazy, (byte) 1));
        kotlin.q_2 sessionStateLazy = new kotlin.q_2(new ServicesSupplierDispatcher(appServices, (byte) 1));
        kotlin.q_2 eventStateLazy = new kotlin.q_2(new ServicesSupplierDispatcher(appServices, (byte) 2));
        return new TrackingHub(dataSourceLazy, trackerLazy, modelDataLazy, trackingLazy, sessionStateLazy, eventStateLazy);
    }

    public static final EventState eventStateFrom(kotlin.Lazy modelLazy, AppServices appServices) {
        // Needs the session state and the session holder from this object, plus the model's event
        // store and the event option from its settings, so the model Lazy is read twice.
        return new EventState(((ModelHolder) modelLazy.getValue()).getEventStore(), appServices.getSessionState(), null, appServices.getSessionHolder(), ((ModelHolder) modelLazy.getValue()).getSettings().getEventOption(), 4, null);
    }

    public static final ModelData modelDataFrom(kotlin.Lazy modelLazy) {
        return ((ModelRecord) ((ModelHolder) modelLazy.getValue()).getRecordReference().get()).getModelData();
    }

    public static final ConfigState createConfigState() {
        return new ConfigState(null, 1, null);
    }

    public SessionState getSessionState() {
        return (SessionState) this.sessionStateHolder.getValue();
    }

    public EventState getEventState() {
        return (EventState) this.eventStateHolder.getValue();
    }
}
