// Stand-in for Minecraft's TooltipType: advanced is F3+H.
package net.minecraft;

public record class_1836(boolean method_8035) {}
