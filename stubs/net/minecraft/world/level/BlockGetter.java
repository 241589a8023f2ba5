// Stand-in for Minecraft's BlockGetter: reads blocks and casts rays through them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, to = context.to, d = to.m_82546_(from);
        double[] a = {from.f_82479_, from.f_82480_, from.f_82481_}, b = {to.f_82479_, to.f_82480_, to.f_82481_};
        // The segment enters a new block wherever it crosses a whole coordinate.
        List<Double> entries = new ArrayList<>(List.of(0.0));
        for (int i = 0; i < 3; i++) {
            for (int k = (int) Math.ceil(Math.min(a[i], b[i])); k <= Math.floor(Math.max(a[i], b[i])); k++) {
                if (a[i] != b[i]) entries.add((k - a[i]) / (b[i] - a[i]));
            }
        }
        Collections.sort(entries);
        for (double t : entries) {
            Vec3 inside = from.m_82549_(d.m_82490_(t + 1.0E-7));
            BlockPos pos = BlockPos.m_274561_(inside.f_82479_, inside.f_82480_, inside.f_82481_);
            // Solid blocks count as full cubes here; Minecraft tests the ray against each block's
            // collision shape and reports the face hit.
            if (t < 1 && m_8055_(pos).m_60804_(this, pos)) {
                return new BlockHitResult(HitResult.Type.BLOCK, from.m_82549_(d.m_82490_(t)), pos);
            }
        }
        return new BlockHitResult(HitResult.Type.MISS, to, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
