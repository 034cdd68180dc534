package com.dravodor.motionex.settlement;

import com.dravodor.motionex.api.ApiClientKt;

import kotlinx.serialization.json.JsonImpl;

public abstract class TaxFormApiKt {

    /**
     * Tax payloads reuse the API client's Json instance and therefore share its configuration.
     */
    public static final JsonImpl taxJson = ApiClientKt.motionExJson;
}
