/*
 * Finds every compiled class under the class-path roots that carries @Mod and fills its
 * @SidedProxy fields. It then posts pre-init, init and server-starting, a single server tick, and
 * the logins. Forge also posts post-init and other lifecycle events, which this host never does.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.command.CommandBase;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.io.IOUtils;

/**
 * Stand-in console host: does Forge's and the game's part (mod loader, server, one client) in one
 * JVM. Arguments: game folder, ssp or smp, player names (the first is an operator). Lines read:
 * "[player: ]/cape ...", "tab [player: ]/cape ...", "tick N", "render",
 * "send [player: ]MessageClass [words]" (a client's message to the server, from that player's UUID).
 */
public class ConsoleHost {

	public final MinecraftServer server;
	private final EventBus mods = new EventBus(Mod.EventHandler.class);
	private final Map<String, AbstractClientPlayer> clients = new LinkedHashMap<String, AbstractClientPlayer>();

	public ConsoleHost(File gameDir, String mode, String... names) throws Exception {
		server = new MinecraftServer("smp".equals(mode));
		FMLCommonHandler.instance().server = server;
		DimensionManager.worlds = new WorldServer[] { new WorldServer(new WorldInfo(!server.isDedicatedServer())) };
		MinecraftForge.EVENT_BUS = new EventBus();
		Minecraft.RESOURCE_PACKS.clear();
		NetworkRegistry.INSTANCE.channels.clear();
		ClassLoader loader = ConsoleHost.class.getClassLoader();
		for (Enumeration<URL> roots = loader.getResources(""); roots.hasMoreElements();) {
			Path root = Paths.get(roots.nextElement().toURI());
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					String name = root.relativize(file).toString().replace(File.separatorChar, '.');
					Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
					if (type.isAnnotationPresent(Mod.class)) {
						I18n.load(type.getAnnotation(Mod.class).modid());
						for (Field field : type.getDeclaredFields()) {
							if (field.isAnnotationPresent(SidedProxy.class)) {
								// Always builds the clientSide class, even when smp makes the
								// server dedicated; Forge puts the serverSide class here on a
								// dedicated server.
								field.set(null, Class.forName(field.getAnnotation(SidedProxy.class).clientSide()).newInstance());
							}
						}
						mods.register(type.newInstance());
					}
				}
			}
		}
		mods.post(new FMLPreInitializationEvent(new File(gameDir, "config")));
		mods.post(new FMLInitializationEvent());
		mods.post(new FMLServerStartingEvent(server));
		List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
		for (int i = 0; i < names.length; i++) {
			players.add(new EntityPlayerMP(names[i], i == 0 ? 4 : 0));
			clients.put(names[i], new AbstractClientPlayer(names[i]));
		}
		line("tick 1");
		for (EntityPlayerMP player : players) {
			server.players.add(player);
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		}
	}

	public void line(String line) throws Exception {
		if (line.startsWith("tick ")) {
			for (int i = Integer.parseInt(line.substring(5).trim()); i > 0; i--) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent());
			}
			return;
		}
		if (line.equals("render")) {
			render();
			return;
		}
		String verb = line.startsWith("tab ") || line.startsWith("send ") ? line.substring(0, line.indexOf(' ')) : "";
		String rest = line.substring(verb.length()).replaceFirst("^ ", "");
		EntityPlayerMP player = server.players.get(0);
		if (!rest.startsWith("/") && rest.contains(": ")) {
			String name = rest.substring(0, rest.indexOf(": "));
			rest = rest.substring(name.length() + 2);
			player = server.players.get(Arrays.asList(server.func_71213_z()).indexOf(name));
		}
		String[] words = rest.split(" ", verb.equals("tab") ? -1 : 0);
		if (verb.equals("send")) {
			send(player, words);
			return;
		}
		CommandBase command = server.commands.get(words[0].substring(1));
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (command == null) {
			System.out.println("Unknown command " + words[0]);
		}
		else if (verb.equals("tab")) {
			List<String> completions = command.func_184883_a(server, player, args, null);
			System.out.println(completions == null ? Collections.emptyList() : completions);
		}
		else if (!command.func_184882_a(server, player)) {
			System.out.println("[" + player.func_70005_c_() + "] You do not have permission to use this command");
		}
		else {
			try {
				command.func_184881_a(server, player, args);
			}
			catch (WrongUsageException e) {
				System.out.println("Usage: " + I18n.func_74838_a(e.getMessage()));
			}
		}
	}

	private void send(EntityPlayerMP player, String[] words) throws Exception {
		Object[] values = new Object[words.length];
		values[0] = player.func_110124_au();
		System.arraycopy(words, 1, values, 1, words.length - 1);
		for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.channels) {
			for (Class<?> type : channel.getMessageTypes()) {
				if (type.getSimpleName().equals(words[0])) {
					IMessage message = (IMessage) type.newInstance();
					for (Constructor<?> constructor : type.getConstructors()) {
						if (constructor.getParameterCount() == values.length) {
							message = (IMessage) constructor.newInstance(values);
						}
					}
					channel.deliver(message, new MessageContext(Side.SERVER, player));
				}
			}
		}
	}

	private void render() throws Exception {
		for (AbstractClientPlayer client : clients.values()) {
			MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(client));
		}
		for (AbstractClientPlayer client : clients.values()) {
			ResourceLocation cape = client.func_110303_q();
			String served = cape == null ? "" : ", not served";
			for (IResourcePack pack : Minecraft.RESOURCE_PACKS) {
				if (cape != null && pack.func_110587_b().contains(cape.getResourceDomain()) && pack.func_110589_b(cape)) {
					try (InputStream in = pack.func_110590_a(cape)) {
						served = ", served by " + pack.func_130077_b() + ", " + IOUtils.toByteArray(in).length + " bytes";
					}
				}
			}
			System.out.println(client.func_70005_c_() + "'s cape: " + cape + served);
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					host.line(line);
				}
			}
			catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		System.exit(0);
	}
}
