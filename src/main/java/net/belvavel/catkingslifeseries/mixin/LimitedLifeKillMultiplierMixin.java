/*
 * Scales the life time changed by LimitedLife kills according to how far apart the killer's and
 * victim's lives teams are. Redirects replace the ls$addLives and addToLivesNoUpdate calls inside
 * the kill and claim-kill methods, sending the same amount through a gain or loss multiplier. An
 * injection at the end of onClaimKill takes extra time from the victim. Team numbers come from a
 * "lives_N" team name, or else from the LivesManager's team for the player's life count. The
 * manager, boogeyman state and player helpers are reached by reflection, each falling back to null
 * or a default.
 */
package net.belvavel.catkingslifeseries.mixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.belvavel.lifeseries.seasons.other.LivesManager;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLife;
import net.belvavel.lifeseries.utils.other.Time;
import net.minecraft.class_270;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LimitedLife.class)
public abstract class LimitedLifeKillMultiplierMixin {
    @Unique
    private static final double BASE_GAIN_MULTIPLIER = 2.0;

    /**
     * Base death penalties, read by the claim-kill tail injection to size the extra loss.
     */
    @Shadow
    private static Time NEW_DEATH_NORMAL;

    @Shadow
    private static Time NEW_DEATH_BOOGEYMAN;

    /**
     * Mixin passes the target method's own arguments after the redirected call's receiver and
     * argument; here the target takes killer before victim.
     */
    @Redirect(
            method = "tryKillLifeGain",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;ls$addLives(I)V")
    )
    private void balancedlife$redirectKillGain(class_3222 player, int amount, class_3222 killer, class_3222 victim) {
        addLives(player, applyGainMultiplier(amount, killer, victim));
    }

    @Redirect(
            method = "tryClaimKillLifeGain",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;ls$addLives(I)V")
    )
    private void balancedlife$redirectClaimKillGain(class_3222 player, int amount, class_3222 killer, class_3222 victim) {
        addLives(player, applyGainMultiplier(amount, killer, victim));
    }

    /**
     * onPlayerKilledByPlayer takes victim before killer, so the parameters follow that order;
     * swapping them would reverse the team difference.
     */
    @Redirect(
            method = "onPlayerKilledByPlayer",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;ls$addLives(I)V")
    )
    private void balancedlife$redirectVictimLoss(class_3222 player, int amount, class_3222 victim, class_3222 killer) {
        addLives(player, applyLossMultiplier(amount, killer, victim));
    }

    /**
     * The manager call is replaced by addLives, which tries the player's ls$addLives first and
     * uses the manager only if that fails.
     */
    @Redirect(
            method = "onPlayerKilledByPlayer",
            at = @At(value = "INVOKE", target = "Lnet/belvavel/lifeseries/seasons/other/LivesManager;addToLivesNoUpdate(Lnet/minecraft/class_3222;I)V")
    )
    private void balancedlife$redirectBoogeyGain(LivesManager manager, class_3222 player, int amount, class_3222 victim, class_3222 killer) {
        addLives(player, applyGainMultiplier(amount, killer, victim));
    }

    /**
     * Only the killer's gain is scaled; a change for any other player passes through unchanged.
     */
    @Redirect(
            method = "onClaimKill",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;ls$addLives(I)V")
    )
    private void balancedlife$redirectBoogeyClaimGain(class_3222 player, int amount, class_3222 killer, class_3222 victim) {
        if (player == killer) {
            addLives(player, applyGainMultiplier(amount, killer, victim));
            return;
        }
        addLives(player, amount);
    }

    /**
     * The claim-kill loss is topped up after the fact rather than redirected. Extra time is added
     * only if lives may change naturally, the player-death datapack event isn't cancelled, the
     * loss multiplier exceeds 1 and the victim is still alive.
     */
    @Inject(method = "onClaimKill", at = @At("TAIL"))
    private void balancedlife$applyClaimKillLossMultiplier(class_3222 killer, class_3222 victim, CallbackInfo ci) {
        if (!canChangeLivesNaturally()) {
            return;
        }
        if (isDatapackEventCanceled("EVENT_PLAYER_DEATH")) {
            return;
        }

        boolean wasBoogeyCure = isBoogeyCure(killer, victim);
        double lossMultiplier = getLossMultiplier(killer, victim);
        if (lossMultiplier <= 1.0) {
            return;
        }
        if (!isPlayerAlive(victim)) {
            return;
        }

        // The boogeyman-cure case uses NEW_DEATH_BOOGEYMAN instead of NEW_DEATH_NORMAL. With a
        // multiplier of 1.5, a base of -600 seconds adds round(-600*0.5)=-300.
        int baseLoss = (wasBoogeyCure ? NEW_DEATH_BOOGEYMAN : NEW_DEATH_NORMAL).getSeconds();
        int extraLoss = applyMultiplier(baseLoss, lossMultiplier - 1.0);
        if (extraLoss != 0) {
            addLives(victim, extraLoss);
        }
    }

    @Unique
    private int applyGainMultiplier(int amount, class_3222 killer, class_3222 victim) {
        return applyMultiplier(amount, getGainMultiplier(killer, victim));
    }

    @Unique
    private int applyLossMultiplier(int amount, class_3222 killer, class_3222 victim) {
        return applyMultiplier(amount, getLossMultiplier(killer, victim));
    }

    /**
     * A difference of 1 or less gives 1.0, which covers killing someone on the same or a lower
     * team; 2 gives 1.5, 3 gives 2.0, and 4 or more gives 3.0.
     */
    @Unique
    private double getGainMultiplier(class_3222 killer, class_3222 victim) {
        int diff = getTeamDifference(killer, victim);
        if (diff <= 1) return 1.0;
        if (diff == 2) return 1.5;
        if (diff == 3) return 2.0;
        return 3.0;
    }

    /**
     * Losses grow only at a difference of 4 or more.
     */
    @Unique
    private double getLossMultiplier(class_3222 killer, class_3222 victim) {
        int diff = getTeamDifference(killer, victim);
        return diff >= 4 ? 1.5 : 1.0;
    }

    /**
     * Victim's team number minus the killer's, with killer team 1 counted as 2. Example: killer on
     * lives_1 and victim on lives_4 gives 4-2=2, a gain of 1.5. If either team is unknown the
     * result is 0, so both multipliers fall back to 1.0.
     */
    @Unique
    private int getTeamDifference(class_3222 killer, class_3222 victim) {
        Integer killerTeam = getTeamIndex(killer);
        Integer victimTeam = getTeamIndex(victim);
        if (killerTeam == null || victimTeam == null) {
            return 0;
        }
        if (killerTeam == 1) {
            killerTeam = 2;
        }
        return victimTeam - killerTeam;
    }

    /**
     * The scoreboard team name is tried first; only when it isn't a lives_N name is the
     * LivesManager asked for getTeamForLives with the player's life count.
     */
    @Unique
    private Integer getTeamIndex(class_3222 player) {
        if (player == null) {
            return null;
        }
        class_270 team = player.method_5781();
        Integer index = parseTeamIndex(team != null ? team.method_1197() : null);
        if (index != null) {
            return index;
        }
        LivesManager manager = getLivesManager();
        if (manager == null) {
            return null;
        }
        Integer lives = getLives(player);
        if (lives == null) {
            return null;
        }
        String teamName = invokeString(manager, "getTeamForLives", new Class[]{Integer.class}, lives);
        return parseTeamIndex(teamName);
    }

    @Unique
    private static Integer parseTeamIndex(String teamName) {
        if (teamName == null) {
            return null;
        }
        if (!teamName.startsWith("lives_")) {
            return null;
        }
        try {
            return Integer.parseInt(teamName.substring("lives_".length()));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Math.round rounds halves upward: 5*1.5=7.5 becomes 8, while -5*1.5=-7.5 becomes -7.
     */
    @Unique
    private static int applyMultiplier(int amount, double multiplier) {
        return (int) Math.round(amount * multiplier);
    }

    /**
     * A missing manager or a non-Boolean result counts as allowed.
     */
    @Unique
    private boolean canChangeLivesNaturally() {
        LivesManager manager = getLivesManager();
        if (manager == null) {
            return true;
        }
        Boolean value = invokeBoolean(manager, "canChangeLivesNaturally", new Class[0]);
        return value == null || value;
    }

    /**
     * Reads the target's boogeymanManager field; if it or the call's result is unavailable, this
     * is not a cure.
     */
    @Unique
    private boolean isBoogeyCure(class_3222 killer, class_3222 victim) {
        Object manager = getFieldValue(this, "boogeymanManager");
        if (manager == null) {
            return false;
        }
        Boolean value = invokeBoolean(manager, "isBoogeymanThatCanBeCured", new Class[]{class_3222.class, class_3222.class}, killer, victim);
        return value != null && value;
    }

    /**
     * Prefers ls$isAlive and uses method_5805 only when that call yields no Boolean.
     */
    @Unique
    private boolean isPlayerAlive(class_3222 player) {
        Boolean value = invokeBoolean(player, "ls$isAlive", new Class[0]);
        if (value != null) {
            return value;
        }
        return player.method_5805();
    }

    @Unique
    private Integer getLives(class_3222 player) {
        return invokeInt(player, "ls$getLives", new Class[0]);
    }

    /**
     * A zero amount is dropped. The player's ls$addLives is tried first, and the manager's
     * addToLivesNoUpdate only when that invocation fails.
     */
    @Unique
    private void addLives(class_3222 player, int amount) {
        if (amount == 0) {
            return;
        }
        if (invokeVoid(player, "ls$addLives", new Class[]{int.class}, amount)) {
            return;
        }
        LivesManager manager = getLivesManager();
        if (manager != null) {
            invokeVoid(manager, "addToLivesNoUpdate", new Class[]{class_3222.class, int.class}, player, amount);
        }
    }

    /**
     * Reads a static event object from DatapackIntegration by field name and asks isCanceled; any
     * failure counts as not cancelled.
     */
    @Unique
    private boolean isDatapackEventCanceled(String fieldName) {
        try {
            Class<?> clazz = Class.forName("net.belvavel.lifeseries.utils.world.DatapackIntegration");
            Field field = clazz.getField(fieldName);
            Object event = field.get(null);
            Boolean value = invokeBoolean(event, "isCanceled", new Class[0]);
            return value != null && value;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Searches the target's class chain for a declared field; any error on a class, not only
     * absence, moves the search on to the superclass.
     */
    @Unique
    private static Object getFieldValue(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (Throwable ignored) {
                type = type.getSuperclass();
            }
        }
        return null;
    }

    @Unique
    private LivesManager getLivesManager() {
        Object value = getFieldValue(this, "livesManager");
        return value instanceof LivesManager manager ? manager : null;
    }

    /**
     * These typed wrappers return null when the call fails or yields another type, so each caller
     * picks its own default.
     */
    @Unique
    private static Boolean invokeBoolean(Object target, String method, Class<?>[] paramTypes, Object... args) {
        Object value = invoke(target, method, paramTypes, args);
        return value instanceof Boolean bool ? bool : null;
    }

    @Unique
    private static Integer invokeInt(Object target, String method, Class<?>[] paramTypes, Object... args) {
        Object value = invoke(target, method, paramTypes, args);
        return value instanceof Integer number ? number : null;
    }

    @Unique
    private static String invokeString(Object target, String method, Class<?>[] paramTypes, Object... args) {
        Object value = invoke(target, method, paramTypes, args);
        return value instanceof String string ? string : null;
    }

    /**
     * True only when the method was found and returned without throwing, which addLives uses to
     * decide on its fallback.
     */
    @Unique
    private static boolean invokeVoid(Object target, String method, Class<?>[] paramTypes, Object... args) {
        if (target == null) {
            return false;
        }
        try {
            Method m = target.getClass().getMethod(method, paramTypes);
            m.invoke(target, args);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included, whose parameter types match
     * exactly.
     */
    @Unique
    private static Object invoke(Object target, String method, Class<?>[] paramTypes, Object... args) {
        if (target == null) {
            return null;
        }
        try {
            Method m = target.getClass().getMethod(method, paramTypes);
            return m.invoke(target, args);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
