package com.dravodor.motionex.tasks.ui;

import android.content.Context;

import androidx.core.app.NotificationCompat$Style;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider$Factory;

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

/**
 * Serves five view models; classId, set only by the constructor used, picks what create builds and
 * how repo and recording are cast.
 */
public final class AppealViewModel$Factory implements ViewModelProvider$Factory {
    public final int classId;
    public final Object repo;
    public final Object recording;

    public AppealViewModel$Factory(TaxFormApi repo) {
        classId = 1;
        String languageTag = Locale.getDefault().toLanguageTag();
        languageTag.getClass();
        repo.getClass();
        this.repo = repo;
        // The second slot holds the default locale's language tag as captured when the factory is
        // built, not when create runs.
        recording = languageTag;
    }

    @Override
    public final ViewModel create(Class c) {
        int id = classId;
        Object recording = this.recording;
        Object repo = this.repo;
        // Argument c is only null-checked; the built type comes from classId, not from c.
        c.getClass();
        switch (id) {
            case 0:
                return new AppealViewModel((LiveTasksRecordingsRepository) repo, (RecordingSummary) recording);
            case 1:
                return new TaxFormViewModel((TaxFormApi) repo, (String) recording);
            case 2:
                return new WalletViewModel((WalletApi) repo, (TaxFormApi) recording);
            case 3:
                // The application context is passed, not the given one, and a null one fails here.
                return new AgreementOnboardingFlow(Objects.requireNonNull(((Context) repo).getApplicationContext()),
                        (UserApi) recording);
            // Any id other than 0 to 3 builds RecordingStatusViewModel; only the String-recording
            // constructor sets 4.
            default:
                return new RecordingStatusViewModel((LiveTasksRecordingsRepository) repo, (String) recording);
        }
    }

    public AppealViewModel$Factory(LiveTasksRecordingsRepository repo, RecordingSummary recording) {
        classId = 0;
        repo.getClass();
        this.repo = repo;
        this.recording = recording;
    }

    public AppealViewModel$Factory(Context repo, UserApi recording) {
        classId = 3;
        repo.getClass();
        recording.getClass();
        this.repo = repo;
        this.recording = recording;
    }

    public AppealViewModel$Factory(WalletApi repo, TaxFormApi recording) {
        classId = 2;
        repo.getClass();
        this.repo = repo;
        this.recording = recording;
    }

    public AppealViewModel$Factory(LiveTasksRecordingsRepository repo, String recording) {
        classId = 4;
        repo.getClass();
        this.repo = repo;
        this.recording = recording;
    }

    @Override
    public final ViewModel create(Class c, NotificationCompat$Style style) {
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
