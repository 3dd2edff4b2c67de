/*
 * Keeps seven collaborators and a readyState flow for a product event handler. Every constructor
 * argument must be non-null, or Objects.requireNonNull throws NullPointerException, and readyState
 * is created by StateFlowKt.a from false.
 */
package com.unity3d.ads.core.domain.events;

import com.unity3d.ads.core.data.datasource.DataSource;
import com.unity3d.ads.core.data.repository.ProductRepository;
import com.unity3d.ads.core.domain.AdEventSink;
import com.unity3d.ads.core.domain.InitRequest2;
import com.unity3d.ads.core.domain.RequestFactory;
import com.unity3d.ads.gatewayclient.GatewayClient;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the dependencies, scope and ready state shared by a product event handler.
 */
public final class ProductEventStateHolder {
  public final ProductRepository productRepository;

  public final RequestFactory configRepository;
  public final AdEventSink metrics;
  public final DataSource dataSource;
  public final GatewayClient gatewayClient;

  public final InitRequest2 domainState;
  public final CoroutineScope scope;

  public final MutableStateFlow readyState;

  public ProductEventStateHolder(RequestFactory configRepository, CoroutineScope scope, ProductRepository sessionRepository, GatewayClient gatewayClient, InitRequest2 domainState, DataSource dataSource, AdEventSink metrics) {
    this.configRepository = (RequestFactory) Objects.requireNonNull(configRepository);
    // The scope is kept as given; unlike the session and work holders, no exception handler is
    // added to it.
    this.scope = (CoroutineScope) Objects.requireNonNull(scope);
    // The parameter named sessionRepository is stored in productRepository, so callers pass their
    // ProductRepository in that position.
    this.productRepository = (ProductRepository) Objects.requireNonNull(sessionRepository);
    this.gatewayClient = (GatewayClient) Objects.requireNonNull(gatewayClient);
    this.domainState = (InitRequest2) Objects.requireNonNull(domainState);
    this.dataSource = (DataSource) Objects.requireNonNull(dataSource);
    this.metrics = (AdEventSink) Objects.requireNonNull(metrics);
    this.readyState = StateFlowKt.a(false);
  }
}
