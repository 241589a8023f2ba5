// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("MOVEMENT_SPEED");
    public static final MobEffect f_19597_ = new MobEffect("MOVEMENT_SLOWDOWN");
    public static final MobEffect f_19603_ = new MobEffect("JUMP");
    public static final MobEffect f_19591_ = new MobEffect("SLOW_FALLING");
    public static final MobEffect f_19611_ = new MobEffect("NIGHT_VISION");
    public static final MobEffect f_19608_ = new MobEffect("WATER_BREATHING");
    public static final MobEffect f_19593_ = new MobEffect("DOLPHINS_GRACE");
    public static final MobEffect f_19600_ = new MobEffect("DAMAGE_BOOST");
    public static final MobEffect f_19606_ = new MobEffect("DAMAGE_RESISTANCE");
    public static final MobEffect f_19605_ = new MobEffect("REGENERATION");
    public static final MobEffect f_19607_ = new MobEffect("FIRE_RESISTANCE");
    public static final MobEffect f_19617_ = new MobEffect("ABSORPTION");
    public static final MobEffect f_19610_ = new MobEffect("BLINDNESS");
}
