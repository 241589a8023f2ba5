/*
 * Opens a client-to-server channel that carries a single message type, PowerPacket, which names
 * one Power. register builds the channel and must run before sendToServer, because CHANNEL stays
 * null until then. On the server the packet is decoded and its work is queued to the main thread,
 * where ServerPowerHandler acts for the sending player.
 */
package com.obrizo.superpowers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both sides compare this string exactly; a peer reporting any other value fails the check.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SuperPowersMod.MOD_ID, "messages"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
        );
        // Discriminator 0 tags this message on the wire; encode and decode must write and read the
        // same single field.
        CHANNEL.messageBuilder(PowerPacket.class, 0)
            .encoder(PowerPacket::encode)
            .decoder(PowerPacket::decode)
            .consumerMainThread(PowerPacket::handle)
            .add();
    }

    public static void sendToServer(PowerPacket msg) {
        CHANNEL.sendToServer(msg);
    }

    public record PowerPacket(Power power) {
        public static void encode(PowerPacket msg, FriendlyByteBuf buf) {
            buf.m_130068_(msg.power);
        }

        public static PowerPacket decode(FriendlyByteBuf buf) {
            return new PowerPacket(buf.m_130066_(Power.class));
        }

        public static void handle(PowerPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // Sender is null when no server player is attached to the context, and the request
                // is then dropped.
                if (player != null) {
                    ServerPowerHandler.onPowerRequest(player, msg.power());
                }
            });
            // Marked handled at once; the queued work runs later on the main thread.
            context.setPacketHandled(true);
        }
    }
}
