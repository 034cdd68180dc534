/*
 * View model state for appealing one recording. It keeps the repository and the RecordingSummary
 * it was built with and holds the typed reason text in Compose snapshot state read and written
 * through getReason and setReason. Submission progress, result and error each live in a private
 * MutableStateFlow that is exposed as a read-only StateFlow, starting as false, null and null. The
 * nested Factory is one ViewModelProvider.Factory shared by five view model types: each
 * constructor records a classId and two untyped slots, and create switches on that id to build the
 * matching view model.
 */
package com.dravodor.motionex.tasks.ui;

import android.content.Context;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dravodor.motionex.settlement.TaxFormApi;
import com.dravodor.motionex.settlement.TaxFormViewModel;
import com.dravodor.motionex.settlement.WalletApi;
import com.dravodor.motionex.settlement.WalletViewModel;
import com.dravodor.motionex.signing.AgreementOnboardingFlow;
import com.dravodor.motionex.signing.UserApi;
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository;
import com.dravodor.motionex.tasks.model.RecordingSummary;

import java.util.Locale;
import java.util.Objects;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppealViewModel extends ViewModel {
    public final LiveTasksRecordingsRepository repo;
    public final RecordingSummary recording;
    /**
     * Snapshot state starts as an empty string, so getReason returns "" before the first
     * setReason.
     */
    public final ParcelableSnapshotMutableState reason$delegate;
    /**
     * The underscored flows are written only through this class; consumers collect the asStateFlow
     * views, which cannot be cast back for writing.
     */
    public final MutableStateFlow<Boolean> _isSubmitting;
    public final StateFlow<Boolean> isSubmitting;
    public final MutableStateFlow<RecordingSummary> _result;
    public final StateFlow<RecordingSummary> result;
    public final MutableStateFlow<String> _error;
    public final StateFlow<String> error;

    public AppealViewModel(LiveTasksRecordingsRepository repo, RecordingSummary recording) {
        super();
        // getClass serves as a null check: a null repository throws NullPointerException here
        // before any field is set.
        repo.getClass();
        this.repo = repo;
        this.recording = recording;
        reason$delegate = AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
        _isSubmitting = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        isSubmitting = FlowKt.asStateFlow(_isSubmitting);
        _result = StateFlowKt.MutableStateFlow(null);
        result = FlowKt.asStateFlow(_result);
        _error = StateFlowKt.MutableStateFlow(null);
        error = FlowKt.asStateFlow(_error);
    }

    public final String getReason() {
        return (String) reason$delegate.getValue();
    }

    public final void setReason(String reason) {
        reason$delegate.setValue(reason);
    }

    /**
     * classId selects the product of create: 0 AppealViewModel, 1 TaxFormViewModel, 2
     * WalletViewModel, 3 AgreementOnboardingFlow, and any other value, here 4,
     * RecordingStatusViewModel. repo and recording are typed Object so one class can carry each
     * pair; create casts them back according to classId.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final int classId;
        public final Object repo;
        public final Object recording;

        public Factory(TaxFormApi repo) {
            classId = 1;
            // The default locale's language tag is captured once, when the factory is built, and
            // later passed to TaxFormViewModel as its string argument.
            String languageTag = Locale.getDefault().toLanguageTag();
            languageTag.getClass();
            repo.getClass();
            this.repo = repo;
            recording = languageTag;
        }

        @Override
        public final ViewModel create(Class c) {
            int id = classId;
            Object recording = this.recording;
            Object repo = this.repo;
            // The requested class is only null-checked; the built type depends on classId alone,
            // not on c.
            c.getClass();
            switch (id) {
                case 0:
                    return new AppealViewModel((LiveTasksRecordingsRepository) repo, (RecordingSummary) recording);
                case 1:
                    return new TaxFormViewModel((TaxFormApi) repo, (String) recording);
                case 2:
                    return new WalletViewModel((WalletApi) repo, (TaxFormApi) recording);
                case 3:
                    // The application context is fetched at creation time, and requireNonNull
                    // throws NullPointerException if it is null.
                    return new AgreementOnboardingFlow(Objects.requireNonNull(((Context) repo).getApplicationContext()),
                            (UserApi) recording);
                default:
                    return new RecordingStatusViewModel((LiveTasksRecordingsRepository) repo, (String) recording);
            }
        }

        public Factory(LiveTasksRecordingsRepository repo, RecordingSummary recording) {
            classId = 0;
            repo.getClass();
            this.repo = repo;
            this.recording = recording;
        }

        public Factory(Context repo, UserApi recording) {
            classId = 3;
            repo.getClass();
            recording.getClass();
            this.repo = repo;
            this.recording = recording;
        }

        public Factory(WalletApi repo, TaxFormApi recording) {
            classId = 2;
            repo.getClass();
            this.repo = repo;
            this.recording = recording;
        }

        public Factory(LiveTasksRecordingsRepository repo, String recording) {
            classId = 4;
            repo.getClass();
            this.repo = repo;
            this.recording = recording;
        }

        @Override
        public final ViewModel create(Class c, CreationExtras style) {
            switch (classId) {
                case 0:
                    {
                        style.getClass();
                        return create(c);
                    }
                case 1:
                    {
                        style.getClass();
                        return create(c);
                    }
                case 2:
                    {
                        style.getClass();
                        return create(c);
                    }
                case 3:
                    {
                        style.getClass();
                        return create(c);
                    }
                default:
                    {
                        style.getClass();
                        return create(c);
                    }
            }
        }
    }
}
