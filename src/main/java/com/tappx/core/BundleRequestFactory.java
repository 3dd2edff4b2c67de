/*
 * Claims only requests that are BundleMessage instances. It builds a new TaskHandler on each call,
 * and every handler shares the dispatcher given at construction.
 */
package com.tappx.core;

public final class BundleRequestFactory implements RequestHandlerFactory {
    public final ActionDispatcher host;

    public BundleRequestFactory(ActionDispatcher host) {
        this.host = host;
    }

    @Override
    public final RequestHandler createHandler() {
        return new TaskHandler(host);
    }

    @Override
    public final boolean accepts(AdRequest message) {
        return message instanceof BundleMessage;
    }
}
