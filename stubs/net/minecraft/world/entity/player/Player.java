// Stand-in for Minecraft's Player: game mode, abilities and the messages shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public boolean creative, spectator;
    public String lastMessage;
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(level);
    }

    /**
     * Prints the message rather than sending it to the player, unlike Minecraft.
     */
    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message.toString();
        System.out.println((actionBar ? "  [action bar] " : "  [chat] ") + lastMessage);
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    // No client is attached to hear of the change.
    public void m_6885_() {
    }
}
