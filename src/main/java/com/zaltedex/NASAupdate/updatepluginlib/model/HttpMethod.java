/*
 * How UpdateTask sends the version check; only POST uses a form body.
 */
package com.zaltedex.NASAupdate.updatepluginlib.model;

public enum HttpMethod {
    GET, POST
}
