package com.dravodor.motionex.tasks.ui;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository;
import com.dravodor.motionex.tasks.model.RecordingSummary;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Holds appeal form state for one recording; callers get read-only wrappers of each state flow.
 */
public final class AppealViewModel extends ViewModel {
    public final LiveTasksRecordingsRepository repo;
    public final RecordingSummary recording;
    public final ParcelableSnapshotMutableState reason$delegate;
    public final StateFlowImpl _isSubmitting;
    public final ReadonlyStateFlow isSubmitting;
    public final StateFlowImpl _result;
    public final ReadonlyStateFlow result;
    public final StateFlowImpl _error;
    public final ReadonlyStateFlow error;

    public AppealViewModel(LiveTasksRecordingsRepository repo, RecordingSummary recording) {
        super();
        // Fails with NullPointerException on a null repo; recording is not checked.
        repo.getClass();
        this.repo = repo;
        this.recording = recording;
        // Reason starts empty; NeverEqualPolicy counts every write as a change, even of the same
        // string.
        reason$delegate = AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
        _isSubmitting = FlowKt.MutableStateFlow(Boolean.FALSE);
        isSubmitting = new ReadonlyStateFlow(_isSubmitting);
        // Result and error both start null before any submission.
        _result = FlowKt.MutableStateFlow(null);
        result = new ReadonlyStateFlow(_result);
        _error = FlowKt.MutableStateFlow(null);
        error = new ReadonlyStateFlow(_error);
    }
}
