// Stand-in for Minecraft's PlayerEntity: inventory (slot 0 in the main hand, armor and offhand from 36 on), last message.
package net.minecraft;

public class class_1657 extends class_1309 {

	private final class_1661 inventory = new class_1661();
	public class_2561 message;

	public class_1657(class_1937 world) { super(world); }

	public class_1661 method_31548() { return inventory; }
	public class_1799 method_6047() { return inventory.method_5438(0); }
	public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(39 - slot.ordinal()); }
	public class_1799 method_6079() { return inventory.method_5438(40); }
	public void method_7353(class_2561 message, boolean overlay) { this.message = message; }
}
