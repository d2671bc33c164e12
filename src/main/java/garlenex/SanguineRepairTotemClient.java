/*
 * Client entry point that does no client-side setup; its initializer body is empty.
 */
package garlenex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SanguineRepairTotemClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
