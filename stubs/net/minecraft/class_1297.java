// Stand-in for Minecraft's Entity: its world and id, at the origin.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

	private final class_1937 world;
	private final UUID uuid = UUID.randomUUID();

	public class_1297(class_1937 world) { this.world = world; }

	public class_1937 method_37908() { return world; }
	public double method_23317() { return 0; }
	public double method_23318() { return 0; }
	public double method_23321() { return 0; }
	public UUID method_5667() { return uuid; }
}
