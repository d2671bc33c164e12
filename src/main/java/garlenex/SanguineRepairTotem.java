/*
 * Mod entry point that, on initialization, registers the totem item under the mod's namespace,
 * adds it to a creative inventory tab, and hooks the end of every server tick to
 * SanguineRepairTotemItem.tickDelayedRepairs so that scheduled main-hand repairs count down.
 */
package garlenex;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import garlenex.item.SanguineRepairTotemItem;

public class SanguineRepairTotem implements ModInitializer {

	public static final String MOD_ID = "sanguine-repair-totem-qejsm4wg";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Null until onInitialize runs; the creative-tab callback reads it only after registration has
	 * assigned it.
	 */
	public static class_1792 SANGUINE_REPAIR_TOTEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Sanguine Repair Totem Mod!");

		// Register item
		final class_2960 itemId = class_2960.method_60655(MOD_ID, "garlenex");
		final class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
		SANGUINE_REPAIR_TOTEM = registerItem(
			itemKey,
			settings -> new SanguineRepairTotemItem(settings.method_7889(1)),
			new class_1792.class_1793().method_63686(itemKey).method_7889(1)
		);

		// Add to creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
			.register(entries -> entries.method_45421(SANGUINE_REPAIR_TOTEM));

		// Register server tick callback for delayed repairs
		ServerTickEvents.END_SERVER_TICK.register(server -> SanguineRepairTotemItem.tickDelayedRepairs(server));
	}

	private static <T extends class_1792> T registerItem(
		class_5321<class_1792> key,
		Function<class_1792.class_1793, T> itemFactory,
		class_1792.class_1793 settings
	) {
		// The key is attached before the factory runs, so the item is built from settings that
		// already carry its registry key; the registered instance is returned.
		class_1792.class_1793 settingsWithId = settings.method_63686(key);
		T item = itemFactory.apply(settingsWithId);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
