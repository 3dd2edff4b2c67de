/*
 * Enumerates five error categories: network, developer, server, ad and no-fill failures.
 */
package com.tappx.core;

public enum AdErrorType {
   NETWORK_ERROR,
   DEVELOPER_ERROR,
   SERVER_ERROR,
   AD_ERROR,
   NO_FILL;
}
