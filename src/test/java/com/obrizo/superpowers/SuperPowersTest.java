/*
 * Drives the mod through ExampleHost and checks what each power does. A press counts a click on
 * every mapping bound to that GLFW code and runs one tick. The test then inspects the player, the
 * level's blocks and entities, or persistent data. start reloads before each test, giving a level
 * at game time 24000, a fresh ServerPlayer at the origin joined to the client connection, and new
 * controls.
 */
package com.obrizo.superpowers;

import static example.ExampleHost.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SuperPowersTest {
    @BeforeEach
    void start() throws Exception {
        load();
    }

    private static void set(int x, int y, int z, Block block) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    private static LivingEntity mob(double x, double z) {
        LivingEntity mob = new LivingEntity(level);
        mob.m_6027_(x, 0, z);
        level.m_7967_(mob);
        return mob;
    }

    private static <T> List<T> all(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Compares within 1e-6 to absorb float noise, such as 1.62f widening to about 1.6200000048.
     */
    private static void assertAt(double x, double y, double z, Vec3 v) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-6);
    }

    @Test
    void loadingMatchesModsTomlAndRegistersTheChannel() throws Exception {
        assertTrue(read("META-INF/mods.toml").contains("modId=\"" + SuperPowersMod.class.getAnnotation(Mod.class).value() + "\""));
        NetworkHandler.CHANNEL = null;
        load();
        assertNotNull(NetworkHandler.CHANNEL);
    }

    @Test
    void controlsListSeventeenDistinctKeysWithEnglishNames() throws Exception {
        String lang = read("assets/superpowers/lang/en_us.json");
        // Distinct codes mean one press never clicks two mappings, since KeyMapping.click bumps
        // every mapping with the code.
        assertEquals(17, controls.size());
        assertEquals(17, controls.stream().mapToInt(key -> key.key).distinct().count());
        assertTrue(lang.contains("\"key.categories.superpowers\":"));
        for (KeyMapping key : controls) {
            assertEquals("key.categories.superpowers", key.category);
            assertTrue(lang.contains("\"" + key.name + "\":"), key.name);
        }
    }

    @Test
    void requestsReachTheServerOverTheConnectionFromASender() throws Exception {
        press(GLFW_KEY_V);
        assertTrue(player.effects.containsKey(f_19596_));
        // With no connection the press leaves f_19596_ on, and one plain tick after reconnecting
        // turns it off, so that press is kept and acted on later rather than lost.
        Minecraft.m_91087_().connection = null;
        press(GLFW_KEY_V);
        assertTrue(player.effects.containsKey(f_19596_));
        Minecraft.m_91087_().connection = new ClientPacketListener(player);
        tick();
        assertFalse(player.effects.containsKey(f_19596_));

        NetworkEvent.Context noSender = new NetworkEvent.Context(null);
        NetworkHandler.PowerPacket.handle(new NetworkHandler.PowerPacket(Power.SPEED), () -> noSender);
        noSender.runQueuedWork();
        assertTrue(player.effects.isEmpty());
    }

    @Test
    void speedTogglesIsStoredAndComesBackEverySixtyTicks() throws Exception {
        press(GLFW_KEY_V);
        assertEquals(3, player.effects.get(f_19596_).amplifier);
        assertEquals("SPEED", player.getPersistentData().m_128437_("superpowers_active", Tag.TAG_STRING).get(0).m_7916_());
        // With the effect removed by hand, the loop stops at tick count 59 and the effect returns
        // on the next tick, at 60; the press had left the count at 1.
        player.m_21195_(f_19596_);
        while (player.f_19797_ % 60 != 59) tick();
        assertFalse(player.effects.containsKey(f_19596_));
        tick();
        assertTrue(player.effects.containsKey(f_19596_));
        press(GLFW_KEY_V);
        assertTrue(player.effects.isEmpty());
        assertTrue(player.getPersistentData().m_128437_("superpowers_active", Tag.TAG_STRING).isEmpty());

        // The unknown name must not block SPEED; the do-while runs at least one tick and stops at
        // the next multiple of 60, here 120.
        ListTag stored = new ListTag();
        stored.add(StringTag.m_129297_("NO_SUCH_POWER"));
        stored.add(StringTag.m_129297_("SPEED"));
        player.getPersistentData().m_128365_("superpowers_active", stored);
        do tick(); while (player.f_19797_ % 60 != 0);
        assertTrue(player.effects.containsKey(f_19596_));
    }

    @Test
    void flightTogglesMayflyExceptForCreativePlayers() throws Exception {
        Abilities abilities = player.m_150110_();
        press(GLFW_KEY_G);
        assertTrue(abilities.f_35936_);
        abilities.f_35935_ = true;
        press(GLFW_KEY_G);
        assertFalse(abilities.f_35936_ || abilities.f_35935_);
        player.creative = true;
        press(GLFW_KEY_G);
        assertFalse(abilities.f_35936_);
    }

    @Test
    void wallClimbLiftsOnlyAnAirbornePlayerAgainstAWall() throws Exception {
        press(GLFW_KEY_Z);
        // On the ground, wall contact (f_19862_) gives no lift and keeps fall distance 3;
        // airborne, one tick sets vertical motion to 0.32 and fall distance to 0.
        player.f_19862_ = true;
        player.onGround = true;
        player.fallDistance = 3;
        tick();
        assertEquals(0, player.m_20184_().f_82480_);
        assertEquals(3, player.fallDistance);
        player.onGround = false;
        tick();
        assertEquals(0.32, player.m_20184_().f_82480_);
        assertEquals(0, player.fallDistance);
    }

    @Test
    void waterWalkFreezesOpenWaterUnderfoot() throws Exception {
        set(0, -1, 0, f_49990_);
        set(1, -1, 0, f_49990_);
        set(1, 0, 0, STONE);
        // (0,-1,0) is open water underfoot and freezes within three ticks; (1,-1,0) has stone
        // above it and stays water.
        press(GLFW_KEY_SEMICOLON);
        for (int i = 0; i < 3; i++) tick();
        assertTrue(level.m_8055_(new BlockPos(0, -1, 0)).m_60713_(f_50449_));
        assertTrue(level.m_8055_(new BlockPos(1, -1, 0)).m_60713_(f_49990_));
    }

    @Test
    void blinkTeleportStopsShortOfWallsAndLandsOnBlocks() throws Exception {
        // Facing +z, the stone at (0,1,10) sits at eye height and blocks the ray, so the blink
        // ends at z 8.8, 1.2 short of its face at z 10.
        player.m_6027_(0.5, 0, 0.5);
        set(0, 1, 10, STONE);
        press(GLFW_KEY_R);
        assertAt(0.5, 1.62, 8.8, player.m_20182_());
        player.m_6027_(0.5, 0, 0.5);
        // yRot 180 faces -z with no obstacle, so the full 15-block reach applies: z 0.5 to -14.5.
        player.yRot = 180;
        press(GLFW_KEY_R);
        assertAt(0.5, 1.62, -14.5, player.m_20182_());
        player.m_6027_(0.5, 0, 0.5);
        set(0, 2, -15, STONE);
        press(GLFW_KEY_R);
        assertAt(0.5, 3.1, -14.5, player.m_20182_());
    }

    @Test
    void lightningStrikesOnTopOfTheBlockLookedAt() throws Exception {
        set(0, -1, 3, STONE);
        // xRot 30 looks down: from the eyes at (0.5, 1.62, 0.5) along (0, -0.5, 0.866) the ray
        // meets y 0 at z ≈ 3.31, on the stone at (0,-1,3), so the bolt lands at its top centre
        // (0.5, 0, 3.5).
        player.xRot = 30;
        press(GLFW_KEY_K);
        LightningBolt bolt = all(LightningBolt.class).get(0);
        assertAt(0.5, 0, 3.5, bolt.m_20182_());
        assertSame(player, bolt.cause);
    }

    @Test
    void fireballLeavesBeforeTheEyesAlongTheLook() throws Exception {
        // yRot -90 gives look (1, 0, ≈0), so the fireball starts 2 blocks ahead of the eyes at (0,
        // 1.62, 0) and 0.2 lower, at (2, 1.42, 0).
        player.yRot = -90;
        press(GLFW_KEY_X);
        LargeFireball fireball = all(LargeFireball.class).get(0);
        assertAt(2, 1.42, 0, fireball.m_20182_());
        assertEquals(1, fireball.direction.f_82479_, 1e-9);
        assertSame(player, fireball.owner);
    }

    @Test
    void dashThrowsThePlayerAlongTheLook() throws Exception {
        player.yRot = -90;
        press(GLFW_KEY_C);
        assertAt(2.2, 0.4, 0, player.m_20184_());
    }

    @Test
    void healBurstRestoresOnceInFifteenSeconds() throws Exception {
        player.m_21153_(5);
        player.fireTicks = 100;
        press(GLFW_KEY_J);
        assertEquals(20, player.health);
        assertEquals(0, player.fireTicks);
        assertTrue(player.effects.containsKey(f_19617_) && player.effects.containsKey(f_19605_));
        player.m_21153_(5);
        // The presses are 299 game ticks apart (298 added plus the first press's tick), one short
        // of 300, which is 15 seconds at 20 ticks a second, so health stays 5 and a recharging
        // message is sent.
        level.gameTime += 298;
        press(GLFW_KEY_J);
        assertEquals(5, player.health);
        assertTrue(player.lastMessage.contains("recharging"));
    }

    @Test
    void tornadoFlingsNearbyMobsButNotPlayers() throws Exception {
        // The near mob is about 4.5 blocks from the origin and the far one about 12.5; only the
        // near one is flung, and another ServerPlayer stays still.
        LivingEntity near = mob(4.5, 0.5), far = mob(12.5, 0.5);
        ServerPlayer other = new ServerPlayer(level);
        level.m_7967_(other);
        press(GLFW_KEY_M);
        assertTrue(near.m_20184_().f_82479_ > 0 && near.m_20184_().f_82480_ > 0);
        assertEquals(0, far.m_20184_().f_82480_);
        assertEquals(0, other.m_20184_().f_82480_);
        assertTrue(player.lastMessage.contains("(1 flung)"));
    }

    @Test
    void sandstormThrowsSandAndBlindsWhatIsNear() throws Exception {
        LivingEntity near = mob(3.5, 0.5), far = mob(10.5, 0.5);
        press(GLFW_KEY_O);
        assertEquals(14, all(FallingBlockEntity.class).stream().filter(sand -> !sand.f_31943_).count());
        assertTrue(near.effects.containsKey(f_19610_) && near.effects.containsKey(f_19597_));
        assertTrue(far.effects.isEmpty() && player.effects.isEmpty());
        assertTrue(player.lastMessage.contains("(1 blinded)"));

        set(0, 1, 1, STONE);
        // A second cast 61 ticks after the first must leave the stone at (0,1,1) and add 14 more
        // entities, 28 in all.
        level.gameTime += 60;
        press(GLFW_KEY_O);
        assertTrue(level.m_8055_(new BlockPos(0, 1, 1)).m_60713_(STONE));
        assertEquals(28, all(FallingBlockEntity.class).size());
    }

    @Test
    void chainLightningJumpsFromMobToMob() throws Exception {
        List<LivingEntity> mobs = List.of(mob(0.5, 5.5), mob(0.5, 10.5), mob(0.5, 15.5));
        press(GLFW_KEY_I);
        List<LightningBolt> bolts = all(LightningBolt.class);
        assertEquals(3, bolts.size());
        for (int i = 0; i < 3; i++) assertEquals(mobs.get(i).m_20189_(), bolts.get(i).m_20189_());
        assertTrue(player.lastMessage.contains("x3"));

        // With the mobs gone (bolts stay) and 161 ticks since the first cast, a targetless cast
        // still makes one bolt, 4 in all.
        level.entities.removeAll(mobs);
        level.gameTime += 160;
        press(GLFW_KEY_I);
        assertEquals(4, all(LightningBolt.class).size());
        assertTrue(player.lastMessage.contains("ZAP"));
    }

    @Test
    void frostNovaFreezesNearbyMobsAndPutsOutFires() throws Exception {
        // The mob about 3.5 away is frozen for 240 ticks and slowed; the far mob and the caster
        // gain no frozen ticks.
        LivingEntity near = mob(3.5, 0.5), far = mob(12.5, 0.5);
        near.fireTicks = 100;
        player.fireTicks = 100;
        press(GLFW_KEY_Y);
        assertEquals(240, near.frozenTicks);
        assertTrue(near.effects.containsKey(f_19597_));
        assertEquals(0, near.fireTicks + player.fireTicks + player.frozenTicks + far.frozenTicks);
    }
}
