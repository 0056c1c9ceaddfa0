package net.fabricmc.loader.standin;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Stand-in for Fabric Loader's logger for Mixin: INFO and above go to stderr, and every ERROR or
 * FATAL line is kept as a loader failure.
 */
public class StandInLogger extends LoggerAdapterAbstract {
    public StandInLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "Stand-in stderr logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        FormattedMessage formatted = new FormattedMessage(message, params);
        log(level, formatted.getMessage(), formatted.getThrowable());
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        // DEBUG and TRACE are always dropped here, whatever Mixin's debug settings; Fabric
        // Loader's Mixin logger hands them to its own log, which filters by its configured level.
        if (level == Level.DEBUG || level == Level.TRACE) {
            return;
        }
        System.err.printf("[%s] [%s] %s%n", getId(), level, message);
        if (t != null) {
            t.printStackTrace();
        }
        if (level == Level.ERROR || level == Level.FATAL) {
            LoaderAgent.fail(new IllegalStateException(message, t));
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }
}
