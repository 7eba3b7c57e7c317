/*
 * Entry point for the shared side of the mod. onInitialize registers the block, items, server
 * packets, spawn and block-break handlers and recipes, then hooks two server events. BanManager is
 * set up only once the server has started, and PactTickHandler.tick then runs at the end of every
 * server tick.
 */
package net.lorvetix;

import net.lorvetix.block.ModBlocks;
import net.lorvetix.item.ModItems;
import net.lorvetix.network.ModNetworking;
import net.lorvetix.util.BanManager;
import net.lorvetix.util.BlockBreakHandler;
import net.lorvetix.util.MobEntitySpawnHandler;
import net.lorvetix.util.ModRecipes;
import net.lorvetix.util.PactTickHandler;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LorveTix implements ModInitializer {
	public static final String MOD_ID = "lorvetix";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModBlocks.register();
		ModItems.register();
		ModNetworking.registerServerPackets();
		MobEntitySpawnHandler.register();
		BlockBreakHandler.register();
        ModRecipes.register();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			BanManager.init(server);
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			PactTickHandler.tick(server);
		});

		LOGGER.info("Ban Hammer Mod initialisé !");
	}
}
