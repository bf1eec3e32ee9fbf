/*
 * Client-side mod entry point: start-up does no work, and the class only holds the shared logger,
 * version strings and a helper that builds an identifier from a namespace and path.
 */
package net.ralterex;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetterWaypoints implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("betterwaypoints");
	public static final String VERSION = "0.1.0";
	public static final String MINECRAFT = "1.21.8";
	@Override
	public void onInitialize() {
	}

	public static class_2960 id(String namespace, String path){
		return class_2960.method_60655(namespace, path);
	}
}
