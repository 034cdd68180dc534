/*
 * Runs one of two teardown routines chosen by mode, with the four Object fields cast to different
 * types in each mode. Mode 0 stops a camera recorder, detaches its listeners and releases its
 * preview surface. It then discards pending recording work only when the activity is not changing
 * configuration and the UI state is capturing or paused. Any other mode removes a lifecycle
 * observer, then removes a listener from a player and releases it.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerCleanupTask implements CleanupAction {
   public final int mode;
   public final Object target;
   public final Object listener;
   public final Object context;
   public final Object owner;

   public PlayerCleanupTask(Object target, Object listener, Object context, Object owner, int mode) {
      this.mode = mode;
      this.target = target;
      this.listener = listener;
      this.context = context;
      this.owner = owner;
   }

   @Override
   public void run() {
      int mode = this.mode;
      Object owner = this.owner;
      Object context = this.context;
      Object listener = this.listener;
      Object target = this.target;
      switch (mode) {
         case 0:
            RecordingViewModel viewModel = (RecordingViewModel)owner;
            View view = (View)target;
            view.setKeepScreenOn(false);
            Camera2Recorder recorder = (Camera2Recorder)listener;
            // A null recorder skips the recorder teardown, but the pending-work check below still
            // runs.
            if (recorder != null) {
               recorder.stopTimer();
               View previewView = recorder.previewView;
               if (previewView != null) {
                  previewView.removeOnLayoutChangeListener(recorder.configProvider);
               }

               try {
                  Object displayManager = recorder.mediaFlow.getValue();
                  ((DisplayManager)displayManager).unregisterDisplayListener(recorder.cameraStateCallback);
               } catch (Throwable ignored) {
                  // Failures while unregistering are ignored.
               }

               // The preview references are cleared only after the listeners are removed and the
               // surface is released, so no released surface stays reachable through the recorder.
               recorder.previewView = null;
               Surface surface = recorder.previewSurface;
               if (surface != null) {
                  surface.release();
               }

               recorder.previewSurface = null;
            }

            Activity activity = UploadMapper.findActivity((Context)context);
            boolean changingConfigurations;
            // A configuration change recreates the activity, so pending capture is kept in that
            // case.
            if (activity != null && activity.isChangingConfigurations()) {
               changingConfigurations = true;
            } else {
               changingConfigurations = false;
            }

            RecorderState state = (RecorderState)viewModel.state.uiState.getValue();
            // getClass throws NullPointerException if the state is null, before any type check
            // runs.
            state.getClass();
            if (!changingConfigurations && (state instanceof CapturingState || state instanceof RecordingPaused)) {
               viewModel.discardPending();
            }
            break;
         default:
            ((LifecycleOwner)target).getLifecycle().removeObserver((LifecycleEventCallback)listener);
            ExoPlayer player = (ExoPlayer)context;
            PlayerListener playerListener = (PlayerListener)owner;
            PlayerControl control = (PlayerControl)player;
            control.removeListener(playerListener);
            control.release();
      }

   }
}
