// Stand-in for Fabric API's FabricItemGroupEntries: a creative tab's entries, built by its event.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1792;
import net.minecraft.class_5321;

public class FabricItemGroupEntries extends java.util.ArrayList<class_1792> {

	public FabricItemGroupEntries(class_5321<?> group) {
		ItemGroupEvents.modifyEntriesEvent(group).forEach(listener -> listener.modifyEntries(this));
	}

	public void method_45421(class_1792 item) { add(item); }
}
