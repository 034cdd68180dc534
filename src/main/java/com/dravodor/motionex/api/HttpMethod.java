/*
 * Fixed set of four HTTP request verbs, carrying no extra data per constant.
 */
package com.dravodor.motionex.api;

public enum HttpMethod {
    GET,
    POST,
    PATCH,
    DELETE;
}
