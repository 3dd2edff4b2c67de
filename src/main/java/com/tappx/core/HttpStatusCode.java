/*
 * Response categories: selected HTTP status codes, a certificate error, and a catch-all OTHER.
 */
package com.tappx.core;

public enum HttpStatusCode {
    HTTP_200,
    HTTP_204_NOFILL,
    HTTP_400,
    HTTP_408,
    HTTP_500,
    HTTP_502,
    HTTP_503,
    CERTIFICATE_ERROR,
    OTHER;

    HttpStatusCode() {
    }
}
