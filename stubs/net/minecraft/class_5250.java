// Stand-in for Minecraft's MutableText: a string or translation key; formatting is the renderer's.
package net.minecraft;

public record class_5250(String string, boolean translatable) implements class_2561 {
	public class_5250 method_27692(class_124 formatting) { return this; }
	public class_5250 method_27695(class_124... formattings) { return this; }
}
