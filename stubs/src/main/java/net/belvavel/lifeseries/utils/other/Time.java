package net.belvavel.lifeseries.utils.other;

/** Stand-in for the lifeseries mod's time value: whole seconds, formatted for players. */
public class Time {
    private final int seconds;

    private Time(int seconds) {
        this.seconds = seconds;
    }

    public static Time seconds(int seconds) {
        return new Time(seconds);
    }

    public int getSeconds() {
        return seconds;
    }

    /** h:mm:ss, e.g. "1:30:00". */
    public String formatLong() {
        int total = Math.abs(seconds);
        String sign = seconds < 0 ? "-" : "";
        return String.format("%s%d:%02d:%02d", sign, total / 3600, total / 60 % 60, total % 60);
    }

    /** The non-zero parts, e.g. "1h 30m"; "0s" for no time. */
    public String formatReadable() {
        int total = Math.abs(seconds);
        StringBuilder text = new StringBuilder(seconds < 0 ? "-" : "");
        if (total >= 3600) {
            text.append(total / 3600).append("h ");
        }
        if (total / 60 % 60 != 0) {
            text.append(total / 60 % 60).append("m ");
        }
        if (total % 60 != 0 || total == 0) {
            text.append(total % 60).append("s ");
        }
        return text.toString().trim();
    }
}
