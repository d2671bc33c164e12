package garlenex.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_8046;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import garlenex.item.SanguineRepairTotemItem;

/**
 * Runs at the head of method_6078, before the rest of the death handling.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {

	/**
	 * Inject into LivingEntity.onDeath to repair items when entity dies
	 */
	@Inject(method = "method_6078", at = @At("HEAD"))
	private void sanguineRepairTotem$onEntityDeath(class_1282 damageSource, CallbackInfo ci) {
		class_1309 deadEntity = (class_1309) (Object) this;

		// Check if we're on server side
		if (deadEntity.method_37908().field_9236) {
			// Client-side deaths are ignored so the repair runs only once, on the server.
			return;
		}

		// Find the player who killed this entity
		class_1657 killer = null;

		// Check direct attacker (melee kill)
		if (damageSource.method_5529() instanceof class_1657) {
			// Checks run in order: direct player attacker, then the owner of the source entity,
			// then the owner of the attacker. A kill with no player anywhere in that chain does
			// nothing.
			killer = (class_1657) damageSource.method_5529();
		}
		// Check owned source entity (e.g. projectile)
		else if (damageSource.method_5526() != null && damageSource.method_5526() instanceof class_8046 projectile
				&& projectile.method_24921() instanceof class_1657) {
			killer = (class_1657) projectile.method_24921();
		}
		// Check owned attacker (indirect kill)
		else if (damageSource.method_5529() != null && damageSource.method_5529() instanceof class_8046 ownedAttacker
				&& ownedAttacker.method_24921() instanceof class_1657) {
			killer = (class_1657) ownedAttacker.method_24921();
		}

		// If killer is a player with totem in inventory, repair all items
		if (killer != null && SanguineRepairTotemItem.hasTotemInInventory(killer)) {
			// Remember main hand damage to avoid repairing it immediately
			class_1799 mainHand = killer.method_6047();
			// The main hand is also reached by repairAllItems, so its damage is captured here and
			// written back afterwards. This defers its repair to the scheduled task instead of
			// repairing it twice.
			int originalDamage = 0;
			boolean wasDamageable = mainHand.method_7963();

			if (wasDamageable) {
				originalDamage = mainHand.method_7919();
			}

			// Repair all other items now
			SanguineRepairTotemItem.repairAllItems(killer);

			// Restore main hand damage (will be repaired later by scheduled task)
			if (wasDamageable) {
				// Only damageable main hand items are restored and scheduled. The totem itself is
				// never consumed.
				mainHand.method_7974(originalDamage);
				// Schedule main hand repair for 15 ticks later
				SanguineRepairTotemItem.scheduleMainHandRepair(killer, 15);
			}

			// Spawn particles for visual feedback
			if (killer.method_37908() instanceof class_3218 serverWorld) {
				// Twenty particles one block above the killer's feet, spread 0.5 on each axis,
				// speed 0.1.
				serverWorld.method_65096(
					class_2398.field_22248,
					killer.method_23317(),
					killer.method_23318() + 1.0,
					killer.method_23321(),
					20,
					0.5, 0.5, 0.5,
					0.1
				);
			}
		}
	}
}
