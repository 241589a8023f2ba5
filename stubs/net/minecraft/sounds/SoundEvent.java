// Stand-in for Minecraft's SoundEvent: a sound to play.
package net.minecraft.sounds;

public class SoundEvent {
}
