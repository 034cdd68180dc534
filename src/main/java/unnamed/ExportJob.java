package unnamed;

import androidx.lifecycle.ViewModel;

/** The export screen's view model; DispatchTask sets its completion callback. */
public final class ExportJob extends ViewModel {
    public CameraEvent callback;
}
