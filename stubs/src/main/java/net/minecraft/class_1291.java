package net.minecraft;

/** Stand-in for Minecraft's StatusEffect (intermediary class_1291). */
public class class_1291 {
}
