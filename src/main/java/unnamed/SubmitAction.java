/*
 * Click action with three modes chosen by kind. Kinds 0 and 1 read text from textState, validate
 * it, and submit it with the session's completed upload paths. If uploads are still incomplete,
 * the session gets a busy result instead. Any other kind, which includes the constructor without a
 * kind, sets textState to false and sends a reset request. Every request goes through
 * FlowUtils.submit with the same scope and the error, loading, result and close states.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class SubmitAction implements Action {
    public final int kind;
    public final MutableState textState;
    public final UploadManager session;
    public final HelpCenterApi repository;
    public final String id;
    public final AppScope scope;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState resultState;
    public final MutableState closeState;

    /**
     * Always builds the reset action, kind 2; the other constructor takes the kind explicitly.
     */
    public SubmitAction(AppScope appScope, UploadManager uploadManager, HelpCenterApi api2, MutableState mutableLiveData, MutableState mutableLiveData2, MutableState mutableLiveData3, MutableState mutableLiveData4, MutableState mutableLiveData5, String str) {
        this.kind = 2;
        this.textState = mutableLiveData;
        this.repository = api2;
        this.id = str;
        this.scope = appScope;
        this.errorState = mutableLiveData2;
        this.session = uploadManager;
        this.loadingState = mutableLiveData3;
        this.resultState = mutableLiveData4;
        this.closeState = mutableLiveData5;
    }

    @Override // unnamed.uk1
    public final Object invoke() {
        int i;
        int i2 = this.kind;
        UploadResult submitResult = BusyResult.INSTANCE;
        Unit unit = Unit.INSTANCE;
        MutableState mutableLiveData = this.textState;
        switch (i2) {
            case 0:
                String str = (String) mutableLiveData.getValue();
                // Text is trimmed and must hold 1 to 4000 code points. For example, "  hi  " gives
                // 2 and passes, while blank input gives 0 and 4001 code points are refused; both
                // are dropped silently with no submission.
                IntRange intSpan = new IntRange(1, 4000);
                String obj = StringsKt.trim((CharSequence) str).toString();
                // Counting code points rather than chars makes a surrogate-pair emoji count once.
                int codePointCount = obj.codePointCount(0, obj.length());
                if (codePointCount > intSpan.getLast() || 1 > codePointCount) {
                    obj = null;
                }
                if (obj != null) {
                    UploadManager uploadManager = this.session;
                    // Incomplete uploads block the submit: the session receives BusyResult and
                    // nothing is sent.
                    if (uploadManager.hasIncomplete()) {
                        uploadManager.setResult(submitResult);
                    } else {
                        ArrayList arrayList = uploadManager.getCompletedPaths();
                        // The trimmed text is sent, not the raw state value; the last argument is
                        // 0 here and 1 in the kind 1 branch.
                        SubmitRequest submitRequest = new SubmitRequest(this.repository, this.id, obj, arrayList, null, 0);
                        SubmitCallback submitCallback = new SubmitCallback(12, mutableLiveData);
                        FlowUtils.submit(this.scope, this.errorState, this.loadingState, uploadManager, this.resultState, this.closeState, submitRequest, submitCallback);
                    }
                }
                return unit;
            case 1:
                i = 10;
                // Validators.normalize returning null means the input is refused and nothing
                // happens.
                String normalized = Validators.normalize((String) mutableLiveData.getValue());
                if (normalized != null) {
                    UploadManager uploadManager2 = this.session;
                    if (uploadManager2.hasIncomplete()) {
                        uploadManager2.setResult(submitResult);
                    } else {
                        ArrayList arrayList2 = uploadManager2.getCompletedPaths();
                        SubmitRequest submitRequest2 = new SubmitRequest(this.repository, this.id, normalized, arrayList2, null, 1);
                        SubmitCallback submitCallback2 = new SubmitCallback(i, mutableLiveData);
                        FlowUtils.submit(this.scope, this.errorState, this.loadingState, uploadManager2, this.resultState, this.closeState, submitRequest2, submitCallback2);
                    }
                }
                return unit;
            default:
                // For the reset kind textState holds a Boolean; it is cleared before the reset is
                // sent, and there is no upload check.
                mutableLiveData.setValue(Boolean.FALSE);
                ResetRequest resetRequest = new ResetRequest(this.repository, this.id, null, 0);
                ResetCallback resetCallback = new ResetCallback(27);
                FlowUtils.submit(this.scope, this.errorState, this.loadingState, this.session, this.resultState, this.closeState, resetRequest, resetCallback);
                return unit;
        }
    }

    public SubmitAction(int i, AppScope appScope, UploadManager uploadManager, HelpCenterApi api2, MutableState mutableLiveData, MutableState mutableLiveData2, MutableState mutableLiveData3, MutableState mutableLiveData4, MutableState mutableLiveData5, String str) {
        this.kind = i;
        this.textState = mutableLiveData;
        this.session = uploadManager;
        this.repository = api2;
        this.id = str;
        this.scope = appScope;
        this.errorState = mutableLiveData2;
        this.loadingState = mutableLiveData3;
        this.resultState = mutableLiveData4;
        this.closeState = mutableLiveData5;
    }
}
