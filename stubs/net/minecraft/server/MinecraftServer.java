// Stand-in for Minecraft's server: a world, its players and a tick. Its main is the start.
package net.minecraft.server;

import java.util.stream.IntStream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {

	public final class_3218 world = new class_3218();
	private final class_3324 playerManager = new class_3324();

	public class_3324 method_3760() { return playerManager; }

	public class_3222 join() {
		class_3222 player = new class_3222(world);
		playerManager.put(player.method_5667(), player);
		return player;
	}

	/**
	 * Only fires the end-tick listeners, while Minecraft's tick also runs the worlds before them.
	 */
	public void tick() {
		ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
	}

	/** A player carrying the totem, with an item a damage/max argument from the main hand (slot 0) on, kills a mob. */
	public static void main(String[] args) {
		MinecraftServer server = new MinecraftServer();
		class_3222 player = server.join();
		class_1661 inventory = player.method_31548();
		inventory.method_5447(35, new class_1799(class_7923.field_41178.get(class_2960.method_60655("sanguine-repair-totem-qejsm4wg", "garlenex")), 0, 0));
		for (int i = 0; i < args.length; i++) {
			String[] damage = args[i].split("/");
			inventory.method_5447(i, new class_1799(null, Integer.parseInt(damage[0]), Integer.parseInt(damage[1])));
		}
		new class_1309(server.world).method_6078(new class_1282(null, player));
		printDamage("after the kill", inventory, args.length);
		for (int tick = 0; tick < 15; tick++) {
			server.tick();
		}
		printDamage("after 15 ticks", inventory, args.length);
	}

	private static void printDamage(String when, class_1661 inventory, int count) {
		System.out.println("Damage " + when + ": " + IntStream.range(0, count).mapToObj(i -> inventory.method_5438(i).method_7919()).toList());
	}
}
