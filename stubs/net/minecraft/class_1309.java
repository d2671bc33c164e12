// Stand-in for Minecraft's LivingEntity: onDeath, the mixin's target.
package net.minecraft;

public class class_1309 extends class_1297 {

	public class_1309(class_1937 world) { super(world); }

	/**
	 * Empty in this stub, unlike Minecraft, whose onDeath drops loot.
	 */
	public void method_6078(class_1282 damageSource) {}
}
