// Stand-in for Minecraft's ServerWorld: particles are the renderer's.
package net.minecraft;

public class class_3218 extends class_1937 {

	public class_3218() { super(false); }

	public void method_65096(class_2398 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {}
}
