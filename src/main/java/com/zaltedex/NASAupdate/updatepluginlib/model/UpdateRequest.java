/*
 * Plain holder for the check's URL, method and parameters, which UpdateTask reads when it builds
 * the request.
 */
package com.zaltedex.NASAupdate.updatepluginlib.model;

import java.util.Map;

/**
 * The version check request: where it goes, how, and with which parameters.
 */
public class UpdateRequest {
    /**
     * Defaults to GET; only POST sends the parameters as a form body.
     */
    private HttpMethod method = HttpMethod.GET;
    private String url;
    private Map<String, String> params;

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
