package net.belvavel.lifeseries.command;

import net.belvavel.lifeseries.utils.other.Time;
import net.minecraft.class_3222;

/** Stand-in for the lifeseries mod's /givelife command, as it runs in a time-based season. */
public class GivelifeCommand {
    /** Moves time from the giver to the target and returns the chat message. */
    public String giveTime(class_3222 giver, class_3222 target, int seconds) {
        giver.ls$addLives(-seconds);
        target.ls$addLives(seconds);
        return giver.name + " gave " + target.name + " " + Time.seconds(seconds).formatReadable() + ".";
    }
}
