// Stand-in for the piece the compiled code reaches as io.sentry.RequestDetails: a stylus-handwriting request
// (the input method manager and the view, kept as url).
package io.sentry;

import android.view.inputmethod.InputMethodManager;

public final class RequestDetails {
    public final InputMethodManager imm;
    public final Object url;

    public RequestDetails(InputMethodManager imm, Object url) {
        this.imm = imm;
        this.url = url;
    }
}
