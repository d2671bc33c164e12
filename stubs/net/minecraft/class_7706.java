// Stand-in for Minecraft's ItemGroups: the creative tab that the mod adds to.
package net.minecraft;

public interface class_7706 {
	class_5321<Object> field_40202 = new class_5321<>(new class_2960("minecraft", "tools_and_utilities"));
}
