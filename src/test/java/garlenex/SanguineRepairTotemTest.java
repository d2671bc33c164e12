/*
 * Checks the totem through stubbed game classes: its registration and creative tab, repairs when a
 * player carrying it kills a mob directly or by an owned arrow, the main hand's delayed repair,
 * and its tooltip, right-click message and glint. Each test gets a new server and player, but the
 * item registry and listener lists are static and shared.
 */
package garlenex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import garlenex.item.SanguineRepairTotemItem;

class SanguineRepairTotemTest {

	static final class_1792 TOTEM = class_7923.field_41178.get(class_2960.method_60655(SanguineRepairTotem.MOD_ID, "garlenex"));

	final MinecraftServer server = new MinecraftServer();
	final class_3222 player = server.join();
	final class_1661 inventory = player.method_31548();

	void kill(class_1297 source, class_1297 attacker) {
		// The stub's onDeath is empty, so any damage change after this call comes from code the
		// mod adds to it.
		new class_1309(server.world).method_6078(new class_1282(source, attacker));
	}

	@Test
	void loaderRegistersTheTotemAndAddsItToItsTab() {
		assertInstanceOf(SanguineRepairTotemItem.class, TOTEM);
		assertTrue(new FabricItemGroupEntries(class_7706.field_40202).contains(TOTEM));
	}

	@Test
	void killRepairsGearAtOnceAndTheMainHand15TicksLater() {
		class_1799 mainHand = new class_1799(null, 60, 100), item = new class_1799(null, 10, 100), chest = new class_1799(null, 50, 100);
		inventory.method_5447(0, mainHand);
		inventory.method_5447(1, item);
		inventory.method_5447(35, new class_1799(TOTEM, 0, 0));
		inventory.method_5447(38, chest);
		inventory.method_5447(40, new class_1799(null, 30, 100));
		kill(null, player);
		// Each damaged stack loses 25: 50 goes to 25, 30 goes to 5, and 10 stops at 0. The main
		// hand waits.
		assertEquals(List.of(60, 0, 25, 5), List.of(mainHand.method_7919(), item.method_7919(), chest.method_7919(), player.method_6079().method_7919()));
		// Fourteen ticks leave the main hand at 60, and the fifteenth brings it to 35.
		for (int tick = 1; tick < 15; tick++) {
			server.tick();
		}
		assertEquals(60, mainHand.method_7919());
		server.tick();
		assertEquals(35, mainHand.method_7919());
	}

	@Test
	void projectileOwnerRepairsOnlyWithTheTotem() {
		class Arrow extends class_1297 implements class_8046 {
			Arrow() { super(server.world); }
			public class_1297 method_24921() { return player; }
		}
		class_1799 item = new class_1799(null, 40, 100);
		inventory.method_5447(1, item);
		// No totem is carried yet, so the arrow's owner gets no repair.
		kill(new Arrow(), null);
		assertEquals(40, item.method_7919());
		inventory.method_5447(2, new class_1799(TOTEM, 0, 0));
		kill(new Arrow(), null);
		assertEquals(15, item.method_7919());
	}

	@Test
	void tooltipKeysAreTranslatedAndF3HAddsSixLines() throws Exception {
		String lang = new String(getClass().getResourceAsStream("/assets/sanguine-repair-totem-qejsm4wg/lang/en_us.json").readAllBytes());
		List<class_2561> lines = new ArrayList<>();
		TOTEM.method_67187(null, null, null, lines::add, new class_1836(false));
		assertEquals(8, lines.size());
		// Literal lines pass, but a translatable line needs its key present in the language file.
		lines.forEach(line -> assertTrue(!((class_5250) line).translatable() || lang.contains("\"" + ((class_5250) line).string() + "\":")));
		TOTEM.method_67187(null, null, null, lines::add, new class_1836(true));
		// The list is not cleared, so the advanced call added 14 lines, six more than the normal
		// 8.
		assertEquals(8 + 14, lines.size());
	}

	@Test
	void rightClickMessagesOnlyOnTheServer() {
		assertEquals(class_1269.field_5812, TOTEM.method_7836(server.world, player, null));
		assertEquals(new class_5250("The Sanguine Repair Totem pulses with dark energy...", false), player.message);
		class_1657 client = new class_1657(new class_1937(true));
		TOTEM.method_7836(client.method_37908(), client, null);
		assertNull(client.message);
	}

	@Test
	void totemGlows() {
		assertTrue(TOTEM.method_7886(null));
	}
}
