package garlenex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import garlenex.item.SanguineRepairTotemItem;

class SanguineRepairTotemTest {

	static final class_1792 TOTEM = class_7923.field_41178.get(class_2960.method_60655(SanguineRepairTotem.MOD_ID, "garlenex"));

	@Test
	void loaderRegistersTheTotemAndAddsItToItsTab() {
		assertInstanceOf(SanguineRepairTotemItem.class, TOTEM);
		assertTrue(new FabricItemGroupEntries(class_7706.field_40202).contains(TOTEM));
	}
}
