/*
 * Mod entry class: declares the mod id used by the event subscriber, calls
 * NetworkHandler.register() in its constructor, then logs a load message.
 */
package com.obrizo.superpowers;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SuperPowersMod.MOD_ID)
public class SuperPowersMod {

    public static final String MOD_ID = "superpowers";
    public static final Logger LOGGER = LogManager.getLogger();

    public SuperPowersMod() {
        NetworkHandler.register();
        LOGGER.info("[Super Powers] Mod loaded - get ready to be super!");
    }
}
