// Stand-in for Minecraft's Blocks: the blocks the mod and the example use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block f_49990_ = new Block(false);
    public static final Block f_49992_ = new Block(true);
    public static final Block f_50449_ = new Block(true);
}
