// Stand-in for Minecraft's BlockState: a block as it stands in the level.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60713_(Block b) {
        return block == b;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    /**
     * Ignores level and pos; the answer is only the block's fixed solid flag.
     */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return block.solid;
    }
}
