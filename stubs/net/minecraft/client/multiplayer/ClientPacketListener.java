// Stand-in for Minecraft's ClientPacketListener: the connection, joined to the server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    public final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) {
        this.player = player;
    }
}
