package unnamed;

public final class ToggleAction implements Action {

    public final MutableLiveData state;

    public ToggleAction(MutableLiveData state) {
        this.state = state;
    }

    @Override
    // Action: toggle boolean state
    public Object toggle() {
        MutableLiveData liveData = state;
        Boolean current = (Boolean) liveData.getValue();
        // A null current value throws on unboxing, so the state must hold a Boolean before
        // toggling.
        liveData.setValue(!current.booleanValue());
        return Unit.INSTANCE;
    }
}
