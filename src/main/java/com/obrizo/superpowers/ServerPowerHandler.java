/*
 * Handles players' power requests on the server. One-shot powers run once, mostly behind
 * per-player cooldowns, and every other power is a toggle. Toggle state and the last-use times are
 * kept in the player's persistent data: the toggles as a list of enum names, the times as
 * game-tick longs, one key per ability. togglePower saves the new set before applying its effects.
 * The END-phase player tick reads the saved set back, refreshes toggle effects every 60 ticks, and
 * runs the continuous behaviour for wall climbing and water walking.
 */
package com.obrizo.superpowers;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SuperPowersMod.MOD_ID)
public class ServerPowerHandler {

    /**
     * Persistent-data key holding the enabled toggles as a list of Power names; getActive and
     * saveActive are its only readers and writers.
     */
    private static final String NBT_KEY = "superpowers_active";
    /**
     * Toggle effects last 72000 ticks, but onPlayerTick re-applies them every 60 ticks, so they
     * are normally refreshed long before running out.
     */
    private static final int LONG_DURATION = 20 * 60 * 60; // 1 hour of ticks

    /* ==================== Entry point ==================== */

    public static void onPowerRequest(ServerPlayer player, Power power) {
        // Nine powers are handled as one-shot actions; any other value, including ones apply does
        // nothing for, is recorded and reported as a toggle.
        switch (power) {
            case TELEPORT -> doTeleport(player);
            case LIGHTNING -> doLightning(player);
            case FIREBALL -> doFireball(player);
            case DASH -> doDash(player);
            case HEAL -> doHeal(player);
            case TORNADO -> doTornado(player);
            case SANDSTORM -> doSandstorm(player);
            case CHAIN_LIGHTNING -> doChainLightning(player);
            case FROST_NOVA -> doFrostNova(player);
            default -> togglePower(player, power);
        }
    }

    /* ==================== Toggles ==================== */

    private static void togglePower(ServerPlayer player, Power power) {
        // Flips membership in the saved set, writes it back, and only then applies or removes the
        // effects, so the stored state and the effects agree even if apply returns early.
        EnumSet<Power> active = getActive(player);
        boolean enable;
        if (active.contains(power)) {
            active.remove(power);
            enable = false;
        } else {
            active.add(power);
            enable = true;
        }
        saveActive(player, active);
        apply(player, power, enable);
        // Reports the new state, e.g. a green tick with the name plus " ON", or a red cross with "
        // OFF".
        player.m_5661_(Component.m_237113_((enable ? "\u00A7a\u2714 " : "\u00A7c\u2718 ") + power.displayName + (enable ? " ON" : " OFF")), true);
    }

    /**
     * Applies or removes one toggle. onPlayerTick also calls this with enable=true every 60 ticks,
     * so the hint messages for FLIGHT, WALL_CLIMB and WATER_WALK reappear on each refresh.
     */
    private static void apply(ServerPlayer player, Power power, boolean enable) {
        switch (power) {
            case SPEED -> setEffect(player, MobEffects.f_19596_, 3, enable);
            case SUPER_JUMP -> { setEffect(player, MobEffects.f_19603_, 2, enable); setEffect(player, MobEffects.f_19591_, 0, enable); }
            case NIGHT_VISION -> setEffect(player, MobEffects.f_19611_, 0, enable);
            case WATER_BREATHING -> { setEffect(player, MobEffects.f_19608_, 0, enable); setEffect(player, MobEffects.f_19593_, 1, enable); }
            case HERO_MODE -> { setEffect(player, MobEffects.f_19600_, 1, enable); setEffect(player, MobEffects.f_19606_, 1, enable); setEffect(player, MobEffects.f_19605_, 1, enable); setEffect(player, MobEffects.f_19607_, 0, enable); }
            case FLIGHT -> {
                // Flight is left alone in these modes, so disabling it there cannot strip flight
                // that the mode itself grants.
                if (player.m_7500_() || player.m_5833_()) return; // already creative/spectator
                Abilities ab = player.m_150110_();
                ab.f_35936_ = enable;
                // Turning flight off also clears the current flying flag, so a player already in
                // the air drops instead of staying airborne.
                if (!enable) ab.f_35935_ = false;
                player.m_6885_();
                if (enable) player.m_5661_(Component.m_237113_("\u00A7bDouble-tap SPACE to fly!"), true);
            }
            case WALL_CLIMB -> { if (enable) player.m_5661_(Component.m_237113_("\u00A7aPush against a wall to climb it!"), true); }
            case WATER_WALK -> { if (enable) player.m_5661_(Component.m_237113_("\u00A7bWalk on water - the sea obeys you!"), true); }
            default -> { }
        }
    }

    /**
     * Enabling adds a long, non-ambient effect with particles hidden but the icon shown; disabling
     * removes the effect by type, whatever its source.
     */
    private static void setEffect(ServerPlayer player, MobEffect effect, int amplifier, boolean enable) {
        if (enable) {
            player.m_7292_(new MobEffectInstance(effect, LONG_DURATION, amplifier, false, false, true));
        } else {
            player.m_21195_(effect);
        }
    }

    /* ==================== One-shot abilities ==================== */

    private static void doTeleport(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        // The target is 15 blocks along the look vector from the eye; the ray stops at the first
        // colliding block and ignores fluids.
        Vec3 target = eye.m_82549_(look.m_82490_(15.0));

        BlockHitResult hit = level.m_45547_(new ClipContext(eye, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // On a hit, the player is placed 1.2 blocks back along the look vector from the impact
        // point, so they are not pushed into the face of the struck block.
        Vec3 dest = (hit.m_6662_() == HitResult.Type.MISS) ? target : hit.m_82450_().m_82546_(look.m_82490_(1.2));

        // keep within the world's vertical range
        double y = Math.max(level.m_141937_() + 1, Math.min(level.m_151558_() - 2, dest.f_82480_));
        dest = new Vec3(dest.f_82479_, y, dest.f_82481_);

        // step up out of solid blocks (at most 4 blocks)
        BlockPos bp = BlockPos.m_274561_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
        // Steps up while the block or the one above passes isSolid. Example: destination y 64.5,
        // blocks at 64 and 65 solid, 66 and 67 free; bp rises 64→65→66, then stops, and the final
        // y is max(64.5, 66.1) = 66.1.
        for (int i = 0; i < 4 && (isSolid(level, bp) || isSolid(level, bp.m_7494_())); i++) bp = bp.m_7494_();
        dest = new Vec3(dest.f_82479_, Math.max(dest.f_82480_, bp.m_123342_() + 0.1), dest.f_82481_);

        // Particles and sound play at the starting spot before the move and again at the
        // destination afterwards.
        level.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 40, 0.3, 0.6, 0.3, 0.2);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);

        player.m_264318_(level, dest.f_82479_, dest.f_82480_, dest.f_82481_, Set.of(), player.m_146908_(), player.m_146909_());
        player.m_183634_();

        level.m_8767_(ParticleTypes.f_123760_, dest.f_82479_, dest.f_82480_ + 1.0, dest.f_82481_, 40, 0.3, 0.6, 0.3, 0.2);
        level.m_5594_(null, BlockPos.m_274561_(dest.f_82479_, dest.f_82480_, dest.f_82481_), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    private static void doLightning(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 eye = player.m_146892_();
        // The ray reaches 60 blocks. A miss strikes at the ray's end point; a hit strikes the
        // block above the one struck, so the bolt lands on top of the surface.
        Vec3 target = eye.m_82549_(player.m_20154_().m_82490_(60.0));
        BlockHitResult hit = level.m_45547_(new ClipContext(eye, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        BlockPos pos = (hit.m_6662_() == HitResult.Type.MISS)
                ? BlockPos.m_274561_(target.f_82479_, target.f_82480_, target.f_82481_)
                : hit.m_82425_().m_7494_();
        strikeBolt(level, player, Vec3.m_82539_(pos));
        player.m_5661_(Component.m_237113_("\u00A7e\u26A1 ZAP! Lightning strike!"), true);
    }

    private static void doFireball(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 look = player.m_20154_();
        Vec3 eye = player.m_146892_();
        LargeFireball fireball = new LargeFireball(level, player, look.f_82479_, look.f_82480_, look.f_82481_, 2);
        // The fireball spawns 2 blocks ahead of the eye and 0.2 lower, which keeps it clear of the
        // caster; its direction is the look vector.
        fireball.m_6027_(eye.f_82479_ + look.f_82479_ * 2.0, eye.f_82480_ - 0.2 + look.f_82480_ * 2.0, eye.f_82481_ + look.f_82481_ * 2.0);
        level.m_7967_(fireball);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11923_, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.m_5661_(Component.m_237113_("\u00A76\uD83D\uDD25 Fireball away!"), true);
    }

    private static void doDash(ServerPlayer player) {
        // The cooldown runs first, so a blocked dash does nothing and shows no message.
        if (onCooldown(player, "superpowers_last_dash", 15)) return; // 0.75s
        Vec3 look = player.m_20154_();
        // Horizontal speed follows the look direction, while vertical speed is a fixed 0.4
        // whatever the pitch. The flag on the next line is set after every velocity change in this
        // class.
        player.m_20334_(look.f_82479_ * 2.2, 0.4, look.f_82481_ * 2.2);
        player.f_19864_ = true;
        player.m_183634_();
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 25, 0.3, 0.2, 0.3, 0.05);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 0.8f);
        player.m_5661_(Component.m_237113_("\u00A7b\uD83D\uDCA8 Dash!"), true);
    }

    private static void doHeal(ServerPlayer player) {
        // Unlike dash and tornado, the heal tells the player when it is still recharging.
        if (onCooldown(player, "superpowers_last_heal", 300)) { // 15s
            player.m_5661_(Component.m_237113_("\u00A7cHeal Burst is recharging..."), true);
            return;
        }
        // Extinguishes the player (the same call is commented in the frost nova), then sets health
        // to its maximum.
        player.m_20095_();
        player.m_21153_(player.m_21233_());
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 120, 1, false, true, true)); // 2 min absorption
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1, false, true, true)); // brief regeneration
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123750_, player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(), 10, 0.4, 0.5, 0.4, 0.05);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.6f, 1.6f);
        player.m_5661_(Component.m_237113_("\u00A7d\u2764 Fully healed! (+Absorption hearts)"), true);
    }

    private static void doTornado(ServerPlayer player) {
        if (onCooldown(player, "superpowers_last_tornado", 60)) return; // 3s

        ServerLevel level = player.m_284548_();
        Vec3 c = player.m_20182_();
        int flung = 0;
        // Affects non-player entities inside the player's bounding box grown by 9 blocks, and
        // stops after 24 have been flung.
        for (Entity e : level.m_45933_(player, player.m_20191_().m_82400_(9.0))) {
            if (e instanceof Player) continue;
            Vec3 away = e.m_20182_().m_82546_(c);
            // An entity within 0.1 blocks of the centre (squared length under 0.01) has no usable
            // direction, so it is launched straight up instead.
            if (away.m_82556_() < 0.01) away = new Vec3(0, 0.4, 0);
            // Normalises, adds 0.85 upward, normalises again and scales to 1.7. Example: an entity
            // due east gives (1, 0.85, 0), about (0.762, 0.648, 0) after normalising, then roughly
            // (1.30, 1.10, 0).
            Vec3 dir = away.m_82541_().m_82520_(0, 0.85, 0).m_82541_().m_82490_(1.7);
            e.m_20256_(dir);
            e.f_19864_ = true;
            flung++;
            if (flung >= 24) break;
        }

        // Upward spiral of particles.
        for (int i = 0; i < 110; i++) {
            // Each of the 110 points turns 0.45 rad further and rises 0.05, with the radius
            // growing from 0.7 to about 3.75 over a height of about 5.45 blocks.
            double a = i * 0.45;
            double r = 0.7 + i * 0.028;
            level.m_8767_(ParticleTypes.f_123796_, player.m_20185_() + r * Math.cos(a), player.m_20186_() + 0.15 + i * 0.05, player.m_20189_() + r * Math.sin(a), 1, 0, 0, 0, 0);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.3f, 1.6f);
        player.m_5661_(Component.m_237113_("\u00A7b\uD83C\uDF2A\uFE0F Tornado! (" + flung + " flung)"), true);
    }

    private static void doSandstorm(ServerPlayer player) {
        if (onCooldown(player, "superpowers_last_sand", 60)) return;

        ServerLevel level = player.m_284548_();
        RandomSource rnd = player.m_217043_();
        Vec3 look = player.m_20154_();
        Vec3 eye = player.m_146892_();

        // Launch a wave of sand blocks (falling-block entities) ahead of the player.
        // A new falling block is sand; fall() would also clear the world block where it starts.
        for (int i = 0; i < 14; i++) {
            FallingBlockEntity sand = EntityType.f_20450_.m_20615_(level);
            // Each block starts 1.5 blocks ahead of the eye horizontally. Its velocity is the look
            // vector tilted up by 0.25, given random spread on each axis, normalised and given a
            // random speed starting at 1.15.
            sand.m_6027_(eye.f_82479_ + look.f_82479_ * 1.5, eye.f_82480_ - 0.1 + look.f_82480_, eye.f_82481_ + look.f_82481_ * 1.5);
            Vec3 v = new Vec3(look.f_82479_ + rnd.m_188583_() * 0.18, look.f_82480_ + 0.25 + rnd.m_188583_() * 0.1, look.f_82481_ + rnd.m_188583_() * 0.18).m_82541_().m_82490_(1.15 + rnd.m_188500_() * 0.45);
            sand.m_20256_(v);
            sand.f_31943_ = false;
            level.m_7967_(sand);
        }

        // Blind and slow everything nearby, then a cloud of sand dust around the player.
        int blinded = 0;
        // Every living entity in the box grown by 7, other players included, is affected; only the
        // caster is skipped, unlike the tornado, which skips all players.
        for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(7.0), en -> en != player)) {
            e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
            blinded++;
        }
        BlockParticleOption dust = new BlockParticleOption(ParticleTypes.f_123814_, Blocks.f_49992_.m_49966_());
        for (int i = 0; i < 160; i++) {
            level.m_8767_(dust, player.m_20185_() + rnd.m_188583_() * 2.4, player.m_20186_() + 0.5 + rnd.m_188500_() * 2.5, player.m_20189_() + rnd.m_188583_() * 2.4, 1, 0, 0, 0, 0);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12332_, SoundSource.PLAYERS, 1.2f, 0.7f);
        player.m_5661_(Component.m_237113_("\u00A7e\uD83C\uDFDC\uFE0F Sandstorm!" + (blinded > 0 ? " (" + blinded + " blinded)" : "")), true);
    }

    private static void doChainLightning(ServerPlayer player) {
        // The cooldown is used up before targets are searched, so falling back to a plain zap
        // still starts the 8-second recharge.
        if (onCooldown(player, "superpowers_last_chain", 160)) { // 8s
            player.m_5661_(Component.m_237113_("\u00A7cChain Lightning is recharging..."), true);
            return;
        }
        ServerLevel level = player.m_284548_();
        Set<LivingEntity> struck = new HashSet<>();
        // The first target must lie within 16 blocks of the caster's eye; each later hop searches
        // 9 blocks around a point 1 block above the previous target's position.
        LivingEntity cur = nearestMob(level, player, player.m_146892_(), 16.0, struck);
        if (cur == null) { doLightning(player); return; } // no mobs - plain zap instead

        int count = 0;
        Vec3 prev = player.m_146892_();
        // At most 5 targets are struck. The struck set stops any target being hit twice, so the
        // chain ends early when no fresh target is in range.
        while (cur != null && count < 5) {
            // The bolt lands half an eye-height below the target's eye, and the arc is drawn from
            // the previous point to the target's eye.
            strikeBolt(level, player, cur.m_146892_().m_82492_(0, cur.m_20192_() * 0.5, 0));
            zapLine(level, prev, cur.m_146892_());
            struck.add(cur);
            count++;
            prev = cur.m_20182_().m_82520_(0, 1.0, 0);
            cur = nearestMob(level, player, prev, 9.0, struck);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 1.0f, 1.2f);
        player.m_5661_(Component.m_237113_("\u00A7e\u26A1 CHAIN LIGHTNING x" + count + "!"), true);
    }

    private static LivingEntity nearestMob(ServerLevel level, ServerPlayer self, Vec3 from, double range, Set<LivingEntity> exclude) {
        // Searches a cube of half-size range, but the starting best distance is range squared, so
        // only entities closer than range (squared distance strictly below range²) can win. On a
        // tie, the first one found is kept.
        AABB box = new AABB(from.m_82492_(range, range, range), from.m_82520_(range, range, range));
        LivingEntity best = null;
        double bestDist = range * range;
        for (LivingEntity e : level.m_6443_(LivingEntity.class, box,
                en -> en != self && !(en instanceof Player) && en.m_6084_() && !exclude.contains(en))) {
            double d = e.m_20238_(from);
            if (d < bestDist) { bestDist = d; best = e; }
        }
        return best;
    }

    /** Cheap electric-arc line between two points. */
    private static void zapLine(ServerLevel level, Vec3 a, Vec3 b) {
        Vec3 step = b.m_82546_(a);
        // Samples t = 0, 0.07, … 0.98, giving 15 particles. The end point b itself gets none.
        for (double t = 0; t < 1.0; t += 0.07) {
            Vec3 p = a.m_82549_(step.m_82490_(t));
            level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    private static void strikeBolt(ServerLevel level, ServerPlayer cause, Vec3 pos) {
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        // A bolt that fails to be created is skipped silently. Otherwise it is placed, credited to
        // the caster and added to the level.
        if (bolt != null) {
            bolt.m_20219_(pos);
            bolt.m_20879_(cause);
            level.m_7967_(bolt);
        }
    }

    private static void doFrostNova(ServerPlayer player) {
        if (onCooldown(player, "superpowers_last_frost", 160)) { // 8s
            player.m_5661_(Component.m_237113_("\u00A7cFrost Nova is recharging..."), true);
            return;
        }
        ServerLevel level = player.m_284548_();
        int frozen = 0;
        // Like the sandstorm, this hits every living entity near the caster, including other
        // players.
        for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(8.0), en -> en != player)) {
            e.m_146917_(240);
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1));
            e.m_20095_();
            frozen++;
        }
        player.m_20095_(); // also puts out the caster

        // Three rings of frost particles, each higher and wider.
        for (int ring = 0; ring < 3; ring++) {
            // The rings sit 0.2, 0.9 and 1.6 above the feet, with radii 1.5, 2.5 and 3.5, and each
            // has 40 particles spaced 9 degrees apart.
            double y = player.m_20186_() + 0.2 + ring * 0.7;
            double r = 1.5 + ring;
            for (int i = 0; i < 40; i++) {
                double a = i * (Math.PI * 2 / 40);
                level.m_8767_(ParticleTypes.f_175821_, player.m_20185_() + r * Math.cos(a), y, player.m_20189_() + r * Math.sin(a), 1, 0, 0, 0, 0);
            }
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0f, 0.7f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_144205_, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.m_5661_(Component.m_237113_("\u00A7b\u2744\uFE0F Frost Nova!" + (frozen > 0 ? " (" + frozen + " frozen solid)" : "")), true);
    }

    private static boolean onCooldown(ServerPlayer player, String key, int cooldownTicks) {
        // Uses the level's game time. A key that was never written reads as 0, so the first use is
        // allowed once the world's time has passed the cooldown.
        long now = player.m_284548_().m_46467_();
        long last = player.getPersistentData().m_128454_(key);
        // A refused call does not update the stored time, so repeated attempts while recharging do
        // not push the cooldown further back.
        if (now - last < cooldownTicks) return true;
        player.getPersistentData().m_128356_(key, now);
        return false;
    }

    private static boolean isSolid(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60804_(level, pos);
    }

    /* ==================== NBT persistence ==================== */

    private static EnumSet<Power> getActive(ServerPlayer player) {
        EnumSet<Power> set = EnumSet.noneOf(Power.class);
        ListTag list = player.getPersistentData().m_128437_(NBT_KEY, Tag.TAG_STRING);
        for (Tag t : list) {
            try {
                // Names that match no Power constant are dropped, so unknown entries in stored
                // data are ignored instead of failing the read.
                set.add(Power.valueOf(t.m_7916_()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return set;
    }

    private static void saveActive(ServerPlayer player, EnumSet<Power> set) {
        ListTag list = new ListTag();
        // Writes the whole set as a new list, replacing the previous entry.
        for (Power p : set) list.add(StringTag.m_129297_(p.name()));
        player.getPersistentData().m_128365_(NBT_KEY, list);
    }

    /* ==================== Per-tick maintenance ==================== */

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase and server-side players are handled, so each player is processed once
        // per tick on the server.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        EnumSet<Power> active = getActive(player);

        // Refresh toggle effects so they never expire.
        if (player.f_19797_ % 60 == 0) {
            for (Power p : active) apply(player, p, true);
        }

        // Climbing acts only while the player is in the air and the flag checked after it is set;
        // it raises vertical speed to at least 0.32 and leaves faster upward motion alone.
        if (active.contains(Power.WALL_CLIMB) && !player.m_20096_() && player.f_19862_) {
            Vec3 delta = player.m_20184_();
            if (delta.f_82480_ < 0.32) {
                player.m_20334_(delta.f_82479_, 0.32, delta.f_82481_);
                player.f_19864_ = true;
            }
            player.m_183634_();
        }

        // Runs every 4th tick over the 3×3 layer just below the player's feet, replacing a
        // matching block with the set block only where the block above passes the second state
        // check.
        if (active.contains(Power.WATER_WALK) && player.f_19797_ % 4 == 0) {
            ServerLevel level = player.m_284548_();
            BlockPos center = player.m_20183_().m_7495_();
            for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 0, 1))) {
                if (level.m_8055_(p).m_60713_(Blocks.f_49990_) && level.m_8055_(p.m_7494_()).m_60795_()) {
                    level.m_7731_(p, Blocks.f_50449_.m_49966_(), 3);
                }
            }
        }
    }
}
