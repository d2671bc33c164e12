// Stand-in for Minecraft's World; sound is the renderer's.
package net.minecraft;

public class class_1937 {

	public final boolean field_9236;

	public class_1937(boolean isClient) { field_9236 = isClient; }

	public void method_43128(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {}
}
