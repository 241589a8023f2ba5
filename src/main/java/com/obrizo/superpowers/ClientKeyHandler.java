/*
 * Binds seventeen keyboard keys to powers and, at every client tick, turns their presses into
 * requests sent to the server. Each KeyMapping is built once as a static field with a default key.
 * ModBusEvents registers every mapping with the game on the mod event bus. ForgeBusEvents polls
 * the mappings on the main Forge bus at the end of each client tick. Each press found becomes a
 * PowerPacket naming one Power, sent through NetworkHandler, so NetworkHandler.register must have
 * run before any key is pressed in game.
 */
package com.obrizo.superpowers;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

public class ClientKeyHandler {
    /**
     * Translation key for the group these bindings are listed under in the controls screen.
     */
    private static final String CATEGORY = "key.categories.superpowers";

    /**
     * Builds a keyboard binding that takes the given translation key and the GLFW key code as its
     * default, with every binding sharing one category; KEYSYM means the code is read as a key
     * symbol rather than a scan code.
     */
    private static KeyMapping mapping(String name, int key) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, key, CATEGORY);
    }

    /**
     * These GLFW codes are only defaults: players can rebind them, so logic should read the
     * mapping, never the constant.
     */
    public static final KeyMapping TELEPORT_KEY = mapping("key.superpowers.teleport", GLFW.GLFW_KEY_R);
    public static final KeyMapping LIGHTNING_KEY = mapping("key.superpowers.lightning", GLFW.GLFW_KEY_K);
    public static final KeyMapping SPEED_KEY = mapping("key.superpowers.speed", GLFW.GLFW_KEY_V);
    public static final KeyMapping JUMP_KEY = mapping("key.superpowers.jump", GLFW.GLFW_KEY_B);
    public static final KeyMapping FLIGHT_KEY = mapping("key.superpowers.flight", GLFW.GLFW_KEY_G);
    public static final KeyMapping NIGHT_VISION_KEY = mapping("key.superpowers.nightvision", GLFW.GLFW_KEY_N);
    public static final KeyMapping HERO_KEY = mapping("key.superpowers.hero", GLFW.GLFW_KEY_H);
    public static final KeyMapping WATER_KEY = mapping("key.superpowers.water", GLFW.GLFW_KEY_U);
    public static final KeyMapping FIREBALL_KEY = mapping("key.superpowers.fireball", GLFW.GLFW_KEY_X);
    public static final KeyMapping DASH_KEY = mapping("key.superpowers.dash", GLFW.GLFW_KEY_C);
    public static final KeyMapping WALL_CLIMB_KEY = mapping("key.superpowers.wallclimb", GLFW.GLFW_KEY_Z);
    public static final KeyMapping HEAL_KEY = mapping("key.superpowers.heal", GLFW.GLFW_KEY_J);
    public static final KeyMapping TORNADO_KEY = mapping("key.superpowers.tornado", GLFW.GLFW_KEY_M);
    public static final KeyMapping SANDSTORM_KEY = mapping("key.superpowers.sandstorm", GLFW.GLFW_KEY_O);
    public static final KeyMapping CHAIN_KEY = mapping("key.superpowers.chain", GLFW.GLFW_KEY_I);
    public static final KeyMapping FROST_KEY = mapping("key.superpowers.frostnova", GLFW.GLFW_KEY_Y);
    public static final KeyMapping WATER_WALK_KEY = mapping("key.superpowers.waterwalk", GLFW.GLFW_KEY_SEMICOLON);

    /**
     * Client-only listener on the mod bus, where RegisterKeyMappingsEvent is posted during
     * startup.
     */
    @Mod.EventBusSubscriber(modid = SuperPowersMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            // A mapping left out here is never known to the game, so its key does nothing; adding
            // a power takes a field above, a call here and a loop in onClientTick.
            event.register(TELEPORT_KEY);
            event.register(LIGHTNING_KEY);
            event.register(SPEED_KEY);
            event.register(JUMP_KEY);
            event.register(FLIGHT_KEY);
            event.register(NIGHT_VISION_KEY);
            event.register(HERO_KEY);
            event.register(WATER_KEY);
            event.register(FIREBALL_KEY);
            event.register(DASH_KEY);
            event.register(WALL_CLIMB_KEY);
            event.register(HEAL_KEY);
            event.register(TORNADO_KEY);
            event.register(SANDSTORM_KEY);
            event.register(CHAIN_KEY);
            event.register(FROST_KEY);
            event.register(WATER_WALK_KEY);
        }
    }

    /**
     * With no bus given, this subscribes on the main Forge bus, which carries the per-tick client
     * events.
     */
    @Mod.EventBusSubscriber(modid = SuperPowersMod.MOD_ID, value = Dist.CLIENT)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Client ticks fire in a START and an END phase; acting only on END polls each key
            // once per tick instead of twice.
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            // Returns early when either reference is null, so no packet is built in that tick.
            if (mc.f_91074_ == null || mc.m_91403_() == null) return;

            while (TELEPORT_KEY.m_90859_())    send(Power.TELEPORT);
            while (LIGHTNING_KEY.m_90859_())   send(Power.LIGHTNING);
            while (SPEED_KEY.m_90859_())       send(Power.SPEED);
            while (JUMP_KEY.m_90859_())        send(Power.SUPER_JUMP);
            while (FLIGHT_KEY.m_90859_())      send(Power.FLIGHT);
            while (NIGHT_VISION_KEY.m_90859_()) send(Power.NIGHT_VISION);
            while (HERO_KEY.m_90859_())        send(Power.HERO_MODE);
            while (WATER_KEY.m_90859_())       send(Power.WATER_BREATHING);

            while (FIREBALL_KEY.m_90859_())    send(Power.FIREBALL);
            while (DASH_KEY.m_90859_())        send(Power.DASH);
            while (WALL_CLIMB_KEY.m_90859_())  send(Power.WALL_CLIMB);
            while (HEAL_KEY.m_90859_())        send(Power.HEAL);
            while (TORNADO_KEY.m_90859_())     send(Power.TORNADO);
            while (SANDSTORM_KEY.m_90859_())   send(Power.SANDSTORM);
            while (CHAIN_KEY.m_90859_())       send(Power.CHAIN_LIGHTNING);
            while (FROST_KEY.m_90859_())       send(Power.FROST_NOVA);
            while (WATER_WALK_KEY.m_90859_())  send(Power.WATER_WALK);
        }

        /**
         * Called once for every pass of the loops above, so a key whose check reports true three
         * times in one tick sends three separate packets.
         */
        private static void send(Power p) {
            NetworkHandler.sendToServer(new NetworkHandler.PowerPacket(p));
        }
    }
}
