// Example host: plays Forge's and the game's part, loading the mod, pressing its keys and running ticks.
package example;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrizo.superpowers.ClientKeyHandler;
import com.obrizo.superpowers.ServerPowerHandler;
import com.obrizo.superpowers.SuperPowersMod;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

public class ExampleHost {
    // Forge finds these by scanning the mod jar.
    private static final List<Class<?>> SUBSCRIBERS = List.of(ClientKeyHandler.ModBusEvents.class, ClientKeyHandler.ForgeBusEvents.class, ServerPowerHandler.class);
    // The pool lies at the foot of the wall, where Blink Teleport lands.
    private static final BlockPos POOL_MIN = new BlockPos(-1, 0, 5), POOL_MAX = new BlockPos(1, 0, 7);
    public static List<KeyMapping> controls;
    public static ServerLevel level;
    public static ServerPlayer player;

    public static void load() throws Exception {
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]*)\"").matcher(read("META-INF/mods.toml"));
        if (!modId.find() || !modId.group(1).equals(SuperPowersMod.class.getAnnotation(Mod.class).value())) {
            throw new IllegalStateException("no @Mod class for the modId in mods.toml");
        }
        new SuperPowersMod();
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        post(keys, Bus.MOD);
        controls = keys.mappings;

        level = new ServerLevel();
        level.gameTime = 24000;
        player = new ServerPlayer(level);
        level.m_7967_(player);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();
        Minecraft.m_91087_().connection = new ClientPacketListener(player);
    }

    public static void post(Object event, Bus bus) throws Exception {
        for (Class<?> subscriber : SUBSCRIBERS) {
            if (subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() != bus) continue;
            for (Method method : subscriber.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }

    public static void press(int keyCode) throws Exception {
        KeyMapping.click(keyCode);
        tick();
    }

    /**
     * Player tick events go only to the server player here, unlike Forge, which also posts them
     * for the client's player.
     */
    public static void tick() throws Exception {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) post(new TickEvent.ClientTickEvent(phase), Bus.FORGE);
        level.gameTime++;
        player.f_19797_++;
        for (TickEvent.Phase phase : TickEvent.Phase.values()) post(new TickEvent.PlayerTickEvent(phase, player), Bus.FORGE);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        load();
        JsonObject english = JsonParser.parseString(read("assets/superpowers/lang/en_us.json")).getAsJsonObject();
        System.out.println("Controls: " + english.get(controls.get(0).category).getAsString());
        for (KeyMapping key : controls) System.out.printf("  %-17s %c%n", english.get(key.name).getAsString(), key.key);

        // The player stands at the origin looking along +z, with a wall 8 blocks ahead and mobs around.
        fill(new BlockPos(-12, -1, -12), new BlockPos(12, -1, 12), Blocks.STONE);
        fill(new BlockPos(-3, 0, 8), new BlockPos(3, 3, 8), Blocks.STONE);
        fill(POOL_MIN, POOL_MAX, Blocks.f_49990_);
        player.m_6027_(0.5, 0, 0.5);
        player.onGround = true;
        for (double[] at : new double[][] {{3.5, 4.5}, {-2.5, 5.5}, {0.5, 3.5}, {4.5, 2.5}}) {
            LivingEntity mob = new LivingEntity(level);
            mob.m_6027_(at[0], 0, at[1]);
            level.m_7967_(mob);
        }

        for (String arg : args) {
            System.out.println("> " + arg);
            if (arg.matches("\\d+")) {
                for (int i = Integer.parseInt(arg); i > 0; i--) tick();
            } else {
                press(Character.toUpperCase(arg.charAt(0)));
            }
            status();
        }
    }

    private static void status() {
        String effects = player.effects.values().stream().map(e -> e.effect + " " + e.amplifier).collect(Collectors.joining(", "));
        TreeMap<String, Long> entities = level.entities.stream().collect(Collectors.groupingBy(e -> e.getClass().getSimpleName(), TreeMap::new, Collectors.counting()));
        long frozen = level.entities.stream().filter(e -> !(e instanceof Player) && e.frozenTicks > 0).count();
        int ice = 0;
        for (BlockPos pos : BlockPos.m_121940_(POOL_MIN, POOL_MAX)) if (level.m_8055_(pos).m_60713_(Blocks.f_50449_)) ice++;
        System.out.printf("  pos %.2f %.2f %.2f | motion %.2f %.2f %.2f | health %.0f | effects [%s] | mayfly %b flying %b | %s | frozen %d | frosted ice %d%n",
            player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_20184_().f_82479_, player.m_20184_().f_82480_, player.m_20184_().f_82481_,
            player.health, effects, player.m_150110_().f_35936_, player.m_150110_().f_35935_, entities, frozen, ice);
    }

    private static void fill(BlockPos from, BlockPos to, Block block) {
        for (BlockPos pos : BlockPos.m_121940_(from, to)) level.m_7731_(pos, block.m_49966_(), 3);
    }

    public static String read(String resource) throws Exception {
        return new String(ExampleHost.class.getResourceAsStream("/" + resource).readAllBytes(), StandardCharsets.UTF_8);
    }
}
