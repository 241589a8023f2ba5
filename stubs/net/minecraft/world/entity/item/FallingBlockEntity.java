// Stand-in for Minecraft's FallingBlockEntity: a block in flight.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    public boolean f_31943_ = true;

    private FallingBlockEntity(Level level) {
        super(level);
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level);
        entity.m_6027_(pos.x + 0.5, pos.y, pos.z + 0.5);
        level.m_7967_(entity);
        return entity;
    }
}
