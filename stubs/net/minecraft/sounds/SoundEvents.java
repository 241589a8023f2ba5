// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_11893_ = new SoundEvent();
    public static final SoundEvent f_11923_ = new SoundEvent();
    public static final SoundEvent f_11983_ = new SoundEvent();
    public static final SoundEvent f_144205_ = new SoundEvent();
    public static final SoundEvent f_12275_ = new SoundEvent();
    public static final SoundEvent f_12317_ = new SoundEvent();
    public static final SoundEvent f_12332_ = new SoundEvent();
    public static final SoundEvent f_12521_ = new SoundEvent();
}
