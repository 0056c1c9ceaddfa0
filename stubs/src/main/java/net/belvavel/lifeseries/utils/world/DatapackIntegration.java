package net.belvavel.lifeseries.utils.world;

/** Stand-in for the lifeseries mod's datapack events: a datapack may cancel a player's death. */
public final class DatapackIntegration {
    public static final Event EVENT_PLAYER_DEATH = new Event();

    private DatapackIntegration() {
    }

    public static class Event {
        private boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }
    }
}
