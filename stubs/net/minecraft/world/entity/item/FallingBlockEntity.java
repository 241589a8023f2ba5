// Stand-in for Minecraft's FallingBlockEntity: a block in flight.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class FallingBlockEntity extends Entity {
    public boolean f_31943_ = true;

    public FallingBlockEntity(Level level) {
        super(level);
    }
}
