// Stand-in for Minecraft's DamageSource: its direct source (a projectile) and attacker.
package net.minecraft;

public record class_1282(class_1297 method_5526, class_1297 method_5529) {}
