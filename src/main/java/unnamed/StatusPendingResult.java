/*
 * A pending result tied to an API client, whose failure result is the Status itself, so a failed
 * call produces its Status unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(ApiClient apiClient) {
        super(apiClient);
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final ApiResult createFailedResult(Status status) {
        return status;
    }
}
