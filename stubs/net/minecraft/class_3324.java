// Stand-in for Minecraft's PlayerManager: the players on the server by id.
package net.minecraft;

import java.util.UUID;

public class class_3324 extends java.util.HashMap<UUID, class_3222> {
	public class_3222 method_14602(UUID uuid) { return get(uuid); }
}
