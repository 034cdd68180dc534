// Stand-in for media3's PlayerView (androidx.media3.ui): a plain view that holds the player and its
// controller settings; nothing is drawn.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;
    private int controllerShowTimeoutMs = 5000;
    private boolean showPreviousButton = true;
    private boolean showNextButton = true;

    public PlayerView(Context context) { super(context); }

    public Player getPlayer() { return player; }
    /**
     * This stub only stores the player; media3's PlayerView also connects it to its surface and
     * controller.
     */
    public void setPlayer(Player player) { this.player = player; }
    public boolean getUseController() { return useController; }
    public void setUseController(boolean useController) { this.useController = useController; }
    public int getControllerShowTimeoutMs() { return controllerShowTimeoutMs; }
    public void setControllerShowTimeoutMs(int ms) { this.controllerShowTimeoutMs = ms; }
    public void setShowPreviousButton(boolean show) { this.showPreviousButton = show; }
    public void setShowNextButton(boolean show) { this.showNextButton = show; }
}
