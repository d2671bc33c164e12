/*
 * Defines the totem item and static helpers that repair a player's damaged stacks by a quarter of
 * each stack's maximum, capped at its current damage. repairAllItems handles inventory slots 0 to
 * 35, four equipment slots and the offhand in one pass, and plays one sound if anything changed.
 * scheduleMainHandRepair records a tick countdown per player UUID in a shared static map.
 * tickDelayedRepairs, which the mod initializer runs at the end of every server tick, counts those
 * entries down and applies the same repair to the main hand when one expires.
 */
package garlenex.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class SanguineRepairTotemItem extends class_1792 {

	public SanguineRepairTotemItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// Returning true for every stack makes the item always render with the glint effect.
		return true; // Enchanted glow effect
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// Right-click to activate/check status
		if (!world.field_9236) {
			// Show status message
			user.method_7353(class_2561.method_43470("The Sanguine Repair Totem pulses with dark energy...").method_27692(class_124.field_1079), true);
		}
		// The status message is sent only when the world's field_9236 flag is false, but this
		// result is returned in either case.
		return class_1269.field_5812;
	}

	@Override
	public void method_67187(
		class_1799 stack,
		class_1792.class_9635 context,
		class_10712 displayComponent,
		Consumer<class_2561> textConsumer,
		class_1836 type
	) {
		// Main tooltip lines
		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip")
			.method_27692(class_124.field_1079));

		// Each key is built from MOD_ID and the item path registered in the initializer, so the
		// language file must define its entries under that same prefix.
		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip.usage")
			.method_27692(class_124.field_1080));

		// An empty literal line separates the usage text from the details section.
		textConsumer.accept(class_2561.method_43470(""));

		// Additional lore/details
		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip.details.header")
			.method_27695(class_124.field_1065, class_124.field_1073));

		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip.details.repair")
			.method_27692(class_124.field_1060));

		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip.details.armor")
			.method_27692(class_124.field_1060));

		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip.details.offhand")
			.method_27692(class_124.field_1060));

		textConsumer.accept(class_2561.method_43471("item.sanguine-repair-totem-qejsm4wg.garlenex.tooltip.details.amount")
			.method_27692(class_124.field_1054));

		// Advanced debug info (only shown when F3+H is pressed)
		if (type.method_8035()) {
			// These debug lines are literal strings rather than translation keys, so they are not
			// localized; the 25% they state matches the maxDamage / 4 used by the repair code.
			textConsumer.accept(class_2561.method_43470(""));
			textConsumer.accept(class_2561.method_43470("Advanced Debug Info:")
				.method_27695(class_124.field_1064, class_124.field_1067));
			textConsumer.accept(class_2561.method_43470("\u2022 Repair Trigger: Entity Kill")
				.method_27692(class_124.field_1064));
			textConsumer.accept(class_2561.method_43470("\u2022 Repair Rate: 25% max durability")
				.method_27692(class_124.field_1064));
			textConsumer.accept(class_2561.method_43470("\u2022 Range: Inventory-wide")
				.method_27692(class_124.field_1064));
			textConsumer.accept(class_2561.method_43470("\u2022 Kill Types: Direct, Projectile, Indirect")
				.method_27692(class_124.field_1064));
		}
	}

	/**
	 * Called when player kills an entity with this totem in inventory
	 */
	public static void repairAllItems(class_1657 player) {
		// Set only when some slot's damage actually drops, so the sound plays at most once per
		// call and not at all when nothing needed repair.
		boolean anyRepaired = false;

		// Repair the 36 main inventory slots (armor and offhand follow)
		for (int i = 0; i < 36; i++) {
			// The bound of 36 is fixed here, whereas hasTotemInInventory reads the inventory's
			// reported size.
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_7986()) {
				int maxDamage = stack.method_7936();
				int currentDamage = stack.method_7919();
				// Heals a quarter of the maximum, using integer division, but never past zero
				// damage. For example, maxDamage 250 and currentDamage 100 give min(100, 62) = 62,
				// leaving 38, while currentDamage 10 gives 10, leaving 0. A maxDamage below 4
				// yields 0, so such stacks are skipped.
				int repairAmount = Math.min(currentDamage, maxDamage / 4);

				if (repairAmount > 0) {
					// Writes the reduced damage back into the stack obtained from the inventory,
					// which is how the change reaches the player.
					stack.method_7974(currentDamage - repairAmount);
					anyRepaired = true;
				}
			}
		}

		// Repair all equipped armor
		class_1304[] armorSlots = {class_1304.field_6169, class_1304.field_6174,
		                           class_1304.field_6172, class_1304.field_6166};
		// Applies the same quarter-of-maximum rule to each of the four equipment slots listed
		// above.
		for (class_1304 slot : armorSlots) {
			class_1799 armorStack = player.method_6118(slot);
			if (armorStack.method_7986()) {
				int maxDamage = armorStack.method_7936();
				int currentDamage = armorStack.method_7919();
				int repairAmount = Math.min(currentDamage, maxDamage / 4);

				if (repairAmount > 0) {
					armorStack.method_7974(currentDamage - repairAmount);
					anyRepaired = true;
				}
			}
		}

		// Repair offhand item
		class_1799 offhandStack = player.method_6079();
		// The offhand stack gets the same rule one more time.
		if (offhandStack.method_7986()) {
			int maxDamage = offhandStack.method_7936();
			int currentDamage = offhandStack.method_7919();
			int repairAmount = Math.min(currentDamage, maxDamage / 4);

			if (repairAmount > 0) {
				offhandStack.method_7974(currentDamage - repairAmount);
				anyRepaired = true;
			}
		}

		// Play repair sound
		if (anyRepaired) {
			// Plays at the player's coordinates with volume 0.5 and pitch 1.5, the same values the
			// delayed main-hand repair uses.
			player.method_37908().method_43128(
				null,
				player.method_23317(),
				player.method_23318(),
				player.method_23321(),
				class_3417.field_14559,
				class_3419.field_15248,
				0.5f,
				1.5f
			);
		}
	}

	/**
	 * Check if player has this totem in their inventory
	 */
	public static boolean hasTotemInInventory(class_1657 player) {
		// Scans every slot up to the inventory's reported size and returns at the first stack
		// whose item is a SanguineRepairTotemItem; the stack count is not checked.
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_7909() instanceof SanguineRepairTotemItem) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Schedule a main hand repair to happen after a delay
	 */
	public static void scheduleMainHandRepair(class_1657 player, int delayTicks) {
		// Always wait at least one tick
		if (delayTicks <= 0) {
			// Zero or negative delays become 1, so the repair runs on the next tick call instead
			// of never counting down.
			delayTicks = 1;
		}
		// Use player UUID as key
		DELAYED_MAIN_HAND_REPAIRS.put(player.method_5667(), delayTicks);
	}

	/**
	 * Process all scheduled delayed main hand repairs
	 * Called each server tick
	 */
	public static void tickDelayedRepairs(MinecraftServer server) {
		// An explicit Iterator lets expired entries be removed with it.remove() during the loop
		// without a ConcurrentModificationException.
		Iterator<Map.Entry<UUID, Integer>> it =
			DELAYED_MAIN_HAND_REPAIRS.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UUID, Integer> e = it.next();
			// Counts down by one per tick: an entry stored as 15 becomes 14 after the first call
			// and repairs on the fifteenth, while an entry stored as 1 repairs on the first call.
			int remaining = e.getValue() - 1;

			if (remaining <= 0) {
				// Time to repair
				UUID uuid = e.getKey();

				// Find player
				class_3222 player =
					server.method_3760().method_14602(uuid);

				// A player not found by UUID is skipped, but the entry is still removed below, so
				// that repair is dropped.
				if (player != null) {
					class_1799 main = player.method_6047();
					if (main.method_7986()) {
						int max = main.method_7936();
						int current = main.method_7919();
						// Uses the same quarter rule as repairAllItems, applied to whatever is in
						// the main hand when the countdown ends, which may differ from the stack
						// held when the repair was scheduled.
						int repair = Math.min(current, max / 4);
						if (repair > 0) {
							main.method_7974(current - repair);
							// The sound plays only when this delayed repair changed the damage.
							player.method_37908().method_43128(
								null, player.method_23317(), player.method_23318(), player.method_23321(),
								class_3417.field_14559, class_3419.field_15248,
								0.5f, 1.5f
							);
						}
					}
				}
				// Every expired entry is removed, whether or not a repair happened.
				it.remove();
			} else {
				// The decremented count is written back so the next tick continues from it.
				e.setValue(remaining);
			}
		}
	}

	/**
	 * Keyed by player UUID, so each player has at most one pending main-hand repair; scheduling
	 * again replaces the earlier countdown.
	 */
	private static final Map<UUID, Integer> DELAYED_MAIN_HAND_REPAIRS = new HashMap<>();
}
