/*
 * Decides whether time values should be shown as decimal hours, minutes or seconds, and formats
 * them that way. It reads lifeseries state by reflection and inspects the current thread's call
 * stack. The setting comes first from the client's synced config map, then from the season config,
 * where Balanced Life defaults on, Limited Life defaults off and other seasons are off. The two
 * shouldUse methods combine that setting with caller checks: Balanced Life forces the decimal form
 * inside named LimitedLifeLivesManager and LivesManager methods, and otherwise only the lives and
 * givelife commands or voice chat callers qualify. Reflection failures become null or false
 * instead of exceptions.
 */
package net.belvavel.catkingslifeseries.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;

public final class CustomTimeRendering {
    public static final String CONFIG_KEY = "custom_time_rendering";

    private static final String BALANCED_LIFE_ID = "balancedlife";
    private static final String LIMITED_LIFE_ID = "limitedlife";

    private CustomTimeRendering() {
    }

    public static boolean isEnabledForCurrentSeason() {
        // A client entry wins whenever one matches, even when the current season is neither
        // Limited Life nor Balanced Life.
        Boolean clientValue = readClientNetworkBoolean(CONFIG_KEY);
        if (clientValue != null) {
            return clientValue;
        }

        String seasonId = getCurrentSeasonId();
        if (!isLimitedFamilySeason(seasonId)) {
            return false;
        }

        boolean defaultValue = BALANCED_LIFE_ID.equalsIgnoreCase(seasonId);
        Object seasonConfig = getMainField("seasonConfig");
        // When LifeSeries.seasonConfig is null or unreadable, the season default is returned; the
        // same default covers a non-Boolean result from getOrCreateBoolean.
        if (seasonConfig == null) {
            return defaultValue;
        }

        Boolean value = invokeBoolean(seasonConfig, "getOrCreateBoolean", new Class[]{String.class, boolean.class}, CONFIG_KEY, defaultValue);
        return value == null ? defaultValue : value;
    }

    public static boolean isBalancedLifeSeason() {
        return BALANCED_LIFE_ID.equalsIgnoreCase(getCurrentSeasonId());
    }

    /**
     * Returns null when the object has no public getSeconds or it returns a non-number; numbers
     * are narrowed with intValue.
     */
    public static Integer extractSeconds(Object timeObject) {
        Object value = invoke(timeObject, "getSeconds", new Class[0]);
        if (value instanceof Number number) {
            return number.intValue();
        }
        return null;
    }

    /**
     * Examples: 5400 gives "1.5 hours", 3610 gives "1 hour", 90 gives "1.5 minutes", 3599 gives
     * "59.98 minutes", 45 gives "45 seconds", -120 gives "-2 minutes".
     */
    public static String formatSecondsAsDecimal(long seconds) {
        // Thresholds and rounding work on the magnitude, and the sign is added back at the end.
        // For example, 3610 becomes 1.00277 hours, rounds to 1.00, and strips to "1", which makes
        // the unit singular.
        long absoluteSeconds = Math.abs(seconds);
        double value;
        String unit;
        int decimals;

        if (absoluteSeconds >= 3600L) {
            value = absoluteSeconds / 3600.0;
            unit = isSingular(value) ? "hour" : "hours";
            decimals = 2;
        } else if (absoluteSeconds >= 60L) {
            value = absoluteSeconds / 60.0;
            unit = isSingular(value) ? "minute" : "minutes";
            decimals = 2;
        } else {
            value = absoluteSeconds;
            unit = absoluteSeconds == 1L ? "second" : "seconds";
            decimals = 0;
        }

        String number = formatNumber(value, decimals);
        // Zero is not negative, so it gives "0 seconds" with no sign.
        if (seconds < 0L) {
            number = "-" + number;
        }
        return number + " " + unit;
    }

    /**
     * Only positive values get "+", so 90 gives "+1.5 minutes", 0 gives "0 seconds" and -90 gives
     * "-1.5 minutes".
     */
    public static String formatSignedSecondsAsDecimal(long seconds) {
        if (seconds > 0L) {
            return "+" + formatSecondsAsDecimal(seconds);
        }
        return formatSecondsAsDecimal(seconds);
    }

    public static boolean shouldUseCustomForFormatLong() {
        // The Balanced Life check comes before the setting, so inside getFormattedLives or the
        // lives-rolling methods the decimal form is used even when the setting is off.
        if (isBalancedLifeSeason() && (isFormattedLivesContext() || isRollLivesContext())) {
            return true;
        }

        if (!isEnabledForCurrentSeason()) {
            return false;
        }
        return isChatContext() || isVoiceChatContext();
    }

    public static boolean shouldUseCustomForFormatReadable() {
        // As with formatLong, Balanced Life inside sendTimeTitle bypasses the setting.
        if (isBalancedLifeSeason() && isGainTitleContext()) {
            return true;
        }

        if (!isEnabledForCurrentSeason()) {
            return false;
        }
        return isChatContext() || isVoiceChatContext();
    }

    private static boolean isLimitedFamilySeason(String seasonId) {
        if (seasonId == null || seasonId.isBlank()) {
            return false;
        }
        return BALANCED_LIFE_ID.equalsIgnoreCase(seasonId) || LIMITED_LIFE_ID.equalsIgnoreCase(seasonId);
    }

    /**
     * Rounds HALF_UP, then strips zeros, so 1.5 at two decimals becomes 1.50 and then 1.5.
     * toPlainString keeps a stripped 100 as "100" rather than "1E+2".
     */
    private static String formatNumber(double value, int decimals) {
        BigDecimal rounded = BigDecimal.valueOf(value)
                .setScale(decimals, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        return rounded.toPlainString();
    }

    /**
     * For example, 1.004 rounds to 1.00, which shows as "1" and is singular, while 1.005 rounds to
     * 1.01 and is plural.
     */
    private static boolean isSingular(double value) {
        // Singular exactly when the value shows as "1" at the two decimals formatNumber uses.
        return "1".equals(formatNumber(value, 2));
    }

    /**
     * Prefers LifeSeries.currentSeason and uses LifeSeriesClient.clientCurrentSeason when the
     * former is null or gives no usable id.
     */
    private static String getCurrentSeasonId() {
        Object currentSeason = getMainField("currentSeason");
        if (currentSeason == null) {
            return extractSeasonId(getMainClientField("clientCurrentSeason"));
        }
        String resolved = extractSeasonId(currentSeason);
        if (resolved != null && !resolved.isBlank()) {
            return resolved;
        }

        return extractSeasonId(getMainClientField("clientCurrentSeason"));
    }

    /**
     * getField sees only public fields, unlike the declared-field lookups elsewhere; any failure
     * returns null.
     */
    private static Object getMainField(String fieldName) {
        try {
            Class<?> mainClass = Class.forName("net.belvavel.lifeseries.LifeSeries");
            Field field = mainClass.getField(fieldName);
            return field.get(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Object getMainClientField(String fieldName) {
        try {
            Class<?> mainClientClass = Class.forName("net.belvavel.lifeseries.LifeSeriesClient");
            Field field = mainClientClass.getField(fieldName);
            return field.get(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Accepts either a wrapper exposing getSeason() or the season object itself. Ids are
     * lowercased with Locale.ROOT, so comparisons do not depend on the default locale.
     */
    private static String extractSeasonId(Object seasonContainer) {
        if (seasonContainer == null) {
            return null;
        }
        Object seasonEnum = invoke(seasonContainer, "getSeason", new Class[0]);
        if (seasonEnum == null) {
            seasonEnum = seasonContainer;
        }
        Object id = invoke(seasonEnum, "getId", new Class[0]);
        if (id == null) {
            return null;
        }
        return String.valueOf(id).toLowerCase(Locale.ROOT);
    }

    /**
     * Scans ClientConfigNetwork.configObjects for the first entry whose id field equals the key
     * exactly. A matching entry without a Boolean booleanValue returns null instead of continuing,
     * so later entries with the same id are never checked.
     */
    private static Boolean readClientNetworkBoolean(String key) {
        try {
            Class<?> clientConfigNetworkClass = Class.forName("net.belvavel.lifeseries.config.ClientConfigNetwork");
            Field configObjectsField = clientConfigNetworkClass.getField("configObjects");
            Object rawMap = configObjectsField.get(null);
            if (!(rawMap instanceof Map<?, ?> map) || map.isEmpty()) {
                return null;
            }

            for (Object value : map.values()) {
                if (value == null) {
                    continue;
                }
                Field idField = findField(value.getClass(), "id");
                if (idField == null) {
                    continue;
                }
                idField.setAccessible(true);
                Object idValue = idField.get(value);
                if (!(idValue instanceof String id) || !key.equals(id)) {
                    continue;
                }

                Field boolField = findField(value.getClass(), "booleanValue");
                if (boolField == null) {
                    return null;
                }
                boolField.setAccessible(true);
                Object boolValue = boolField.get(value);
                if (boolValue instanceof Boolean booleanValue) {
                    return booleanValue;
                }
                return null;
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Walks up through superclasses with getDeclaredField so that private fields inherited from a
     * parent are found; returns null when no class in the chain declares the field.
     */
    private static Field findField(Class<?> type, String fieldName) {
        Class<?> current = type;
        while (current != null) {
            try {
                return current.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        return null;
    }

    private static boolean isRollLivesContext() {
        return isInCallStack("net.belvavel.lifeseries.seasons.other.LivesManager", "rollLives")
                || isInCallStack("net.belvavel.lifeseries.seasons.other.LivesManager", "showRandomNumbers")
                || isInCallStack("net.belvavel.lifeseries.seasons.other.LivesManager", "assignRandomLives")
                || isInCallStack("net.belvavel.lifeseries.seasons.other.LivesManager", "assignRandomLivesToUnassignedPlayers");
    }

    private static boolean isFormattedLivesContext() {
        return isInCallStack("net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLifeLivesManager", "getFormattedLives");
    }

    private static boolean isGainTitleContext() {
        return isInCallStack("net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLifeLivesManager", "sendTimeTitle");
    }

    private static boolean isChatContext() {
        // A null method name means any frame of these command classes counts.
        return isInCallStack("net.belvavel.lifeseries.command.LivesCommand", null)
                || isInCallStack("net.belvavel.lifeseries.command.GivelifeCommand", null);
    }

    /**
     * Matches a case-insensitive substring in every frame's fully qualified class name, so any
     * package or class containing "voicechat" or "vchat" qualifies.
     */
    private static boolean isVoiceChatContext() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (className == null) {
                continue;
            }
            String normalized = className.toLowerCase(Locale.ROOT);
            if (normalized.contains("voicechat") || normalized.contains("vchat")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Class names must match exactly, so frames from nested or anonymous classes of the named
     * class, whose names carry a "$" suffix, do not count.
     */
    private static boolean isInCallStack(String className, String methodName) {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (className.equals(element.getClassName())) {
                if (methodName == null || methodName.equals(element.getMethodName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Boolean invokeBoolean(Object target, String method, Class<?>[] paramTypes, Object... args) {
        Object value = invoke(target, method, paramTypes, args);
        return value instanceof Boolean bool ? bool : null;
    }

    /**
     * getMethod finds only public methods, including inherited ones. An exception thrown by the
     * invoked method is swallowed and gives null, the same as a missing method.
     */
    private static Object invoke(Object target, String method, Class<?>[] paramTypes, Object... args) {
        if (target == null) {
            return null;
        }
        try {
            Method declared = target.getClass().getMethod(method, paramTypes);
            return declared.invoke(target, args);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
