/*
 * Each test calls start, which resets the static registries and refresh state and then loads the
 * mod through a new ConsoleHost in a temporary game folder. The run method feeds typed lines to
 * the host and returns what they print. Assertions check that output, the friends file and the
 * registries. Textures are local files given as file: URIs, so URL checks need no network.
 */
package p455w0rd.capes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import host.ConsoleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.util.ResourceLocation;
import p455w0rd.capes.handler.EventsHandler;
import p455w0rd.capes.handler.PacketHandler;
import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.init.ModResourcePack;
import p455w0rd.capes.packet.PacketServerFriendSync;
import p455w0rd.capes.packet.PacketServerPlayerSync;
import p455w0rd.capes.packet.PacketServerResync;
import p455w0rd.capes.packet.PacketServerTextureURLSync;
import p455w0rd.capes.proxy.ClientProxy;
import p455w0rd.capes.util.ClientUtils;
import p455w0rd.capes.util.FriendsUtils;
import p455w0rdslib.LibRegistry;
import p455w0rdslib.util.PlayerUUIDUtils;

/**
 * The jobs of the mod, run through the console host as it loads the mod, then the rules they rest on.
 */
public class CustomFriendsCapesTest {

	/**
	 * Single-player usage: it has no player argument and no list, unlike the multiplayer usage.
	 */
	private static final String SSP_USAGE = "Usage: /cape set <texture name or URL> | /cape remove | /cape texturelist";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private ConsoleHost host;

	/**
	 * The registries and refresh state are static, so without this reset, entries from an earlier
	 * test or an earlier start would leak in. The temporary folder, and with it the friends file,
	 * survives a second start in one test. Returns what loading printed.
	 */
	private String start(String mode, String... names) throws Throwable {
		ModRegistries.clearRegistries();
		LibRegistry.getNameRegistry().clear();
		EventsHandler.ticksSinceRefresh = 0;
		ClientUtils.setRefresh(false);
		return capture(() -> host = new ConsoleHost(dir.getRoot(), mode, names));
	}

	/**
	 * The finally block restores System.out even when the action throws, so later output is not
	 * swallowed.
	 */
	private String capture(ThrowingRunnable action) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			action.run();
		}
		finally {
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	/** Runs lines as typed into the host; returns what they print. */
	private String run(String... lines) throws Throwable {
		return capture(() -> {
			for (String line : lines) {
				host.line(line);
			}
		});
	}

	/**
	 * The file holds the name's own bytes, so "red" gives a 3-byte red.png, the size the render
	 * test expects. Returns the file: URI that /cape set receives.
	 */
	private String texture(String name) throws IOException {
		File file = new File(dir.getRoot(), name + ".png");
		Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
		return file.toURI().toString();
	}

	private File friendsFile() {
		return new File(dir.getRoot(), "config/CustomFriendsCapes/friends.txt");
	}

	private List<String> friends() throws IOException {
		return Files.readAllLines(friendsFile().toPath());
	}

	private static UUID uuid(String name) throws Exception {
		return PlayerUUIDUtils.getPlayerUUID(name);
	}

	/**
	 * With no friends file, loading still creates the textures folder, puts the mod's pack first
	 * and registers both command names.
	 */
	@Test
	public void loadRunsPreInitInitAndServerStartingThroughTheClientProxy() throws Throwable {
		start("ssp", "Alice");
		assertTrue(CustomFriendsCapes.PROXY instanceof ClientProxy);
		assertTrue(new File(dir.getRoot(), "config/CustomFriendsCapes/textures").isDirectory());
		assertFalse("the default entry's URL is not reachable here", friendsFile().exists());
		assertTrue(Minecraft.RESOURCE_PACKS.get(0) instanceof ModResourcePack);
		assertTrue(host.server.commands.containsKey("cape") && host.server.commands.containsKey("capes"));
		assertTrue(run("/capes texturelist").contains("No cape textures are loaded"));
	}

	/**
	 * Setting blue and then the texture name red ends on red again, so a cached name selects its
	 * URL. An unknown name and an unreachable file URL print nothing and change nothing.
	 */
	@Test
	public void setGivesTheSenderACapeByURLThenByNameAndIgnoresAnUnknownTexture() throws Throwable {
		start("ssp", "Alice");
		String red = texture("red");
		String blue = texture("blue");
		String out = run("/cape set " + red);
		assertTrue(out.contains("[capes] PacketServerFriendSync to Alice"));
		assertEquals(Arrays.asList(uuid("Alice") + ":" + red), friends());
		assertEquals("Alice", LibRegistry.getPlayerName(uuid("Alice")));
		run("/cape set " + blue, "/cape set red");
		assertEquals(Arrays.asList(uuid("Alice") + ":" + red), friends());
		assertEquals(red, ModRegistries.getTextureForPlayer(uuid("Alice")));
		assertEquals("", run("/cape set green", "/cape set file:/nowhere/green.png"));
		assertEquals(Arrays.asList(uuid("Alice") + ":" + red), friends());
	}

	/**
	 * In smp the player comes before the texture. In ssp, with the texture first and Bob after,
	 * the sender Alice gets the cape, and Bob's line remains from the first host.
	 */
	@Test
	public void setTakesAnotherPlayerOnlyOnAMultiplayerServer() throws Throwable {
		start("smp", "Alice", "Bob");
		String red = texture("red");
		run("/cape set Bob " + red);
		assertEquals(Arrays.asList(uuid("Bob") + ":" + red), friends());
		start("ssp", "Alice");
		run("/cape set " + red + " Bob");
		assertEquals(Arrays.asList(uuid("Bob") + ":" + red, uuid("Alice") + ":" + red), friends());
	}

	/**
	 * Carol is unknown, so the second remove drops Alice, emptying both the file and the registry.
	 */
	@Test
	public void removeDropsTheSenderOrANamedFriend() throws Throwable {
		start("smp", "Alice", "Bob");
		String red = texture("red");
		run("/cape set " + red, "/cape set Bob " + red);
		assertTrue(run("/cape remove Bob").contains("PacketServerFriendSync to Bob"));
		assertEquals(Arrays.asList(uuid("Alice") + ":" + red), friends());
		assertFalse(ModRegistries.isFriend(uuid("Bob")));
		run("/cape remove Carol");
		assertEquals("an unknown name falls back to the sender", Collections.emptyList(), friends());
		assertTrue(ModRegistries.getFriendsRegistry().isEmpty());
	}

	/**
	 * Each line is prefixed with the receiving player in brackets and keeps the section-sign
	 * formatting codes. Entries show the texture name taken from the URL's file name, for example
	 * red for red.png.
	 */
	@Test
	public void listAndTexturelistShowAHeaderAndEntriesOrTheEmptyMessage() throws Throwable {
		start("smp", "Alice");
		assertTrue(run("/cape list").contains("[Alice] \u00a7bNo friends have a custom cape"));
		run("/cape set " + texture("red"));
		assertEquals("[Alice] \u00a7bFriends and their capes:\n[Alice] \u00a7a\u00a7l========================================\n[Alice] \u00a7bAlice -- red\n", run("/cape list"));
		assertTrue(run("/cape texturelist").endsWith("[Alice] \u00a7bLoaded cape textures:\n[Alice] \u00a7a\u00a7l========================================\n[Alice] \u00a7bred\n"));
	}

	/**
	 * In ssp, list is no subcommand, so the four lines give four copies of the usage.
	 */
	@Test
	public void wrongUsagePrintsTheUsageOfTheServerKind() throws Throwable {
		start("ssp", "Alice");
		assertEquals(SSP_USAGE + "\n" + SSP_USAGE + "\n" + SSP_USAGE + "\n" + SSP_USAGE + "\n", run("/cape", "/cape list", "/cape texturelist now", "/cape set a b c"));
		start("smp", "Alice");
		assertEquals("Usage: /cape set [player] <texture name or URL> | /cape remove [friend] | /cape list | /cape texturelist\n", run("/cape show"));
	}

	/**
	 * The host gives operator level to the first name only, so Bob is refused in smp; the
	 * single-player world lets him run it.
	 */
	@Test
	public void onlyOperatorsRunTheCommandUnlessTheSinglePlayerWorldAllowsCommands() throws Throwable {
		start("smp", "Alice", "Bob");
		assertEquals("[Bob] You do not have permission to use this command\n", run("Bob: /cape texturelist"));
		assertTrue(run("Alice: /cape texturelist").contains("[Alice]"));
		start("ssp", "Alice", "Bob");
		assertTrue(run("Bob: /cape texturelist").contains("[Bob]"));
	}

	/**
	 * In ssp, remove and texturelist appear only once Alice is a friend, and the prefix S still
	 * matches set. The file is deleted so that the smp host starts without Alice. In smp, set
	 * offers players and remove offers friends, and "set Alice r" offers red while Alice has no
	 * cape.
	 */
	@Test
	public void tabCompletesOptionsPlayersFriendsAndTextures() throws Throwable {
		start("ssp", "Alice");
		assertEquals("[set]\n", run("tab /cape "));
		run("/cape set " + texture("red"));
		assertEquals("[remove, set, texturelist]\n[set]\n[red]\n[]\n", run("tab /cape ", "tab /cape S", "tab /cape set ", "tab /cape remove "));
		assertTrue(friendsFile().delete());
		start("smp", "Alice", "Bob");
		run("/cape set Bob " + texture("red"));
		assertEquals("[list, remove, set, texturelist]\n[Bob, Alice]\n[Bob]\n[red]\n", run("tab /cape ", "tab /cape set ", "tab /cape remove ", "tab /cape set Alice r"));
		run("/cape set " + texture("red"));
		assertEquals("no texture names once every player is a friend", "[]\n", run("tab /cape set Alice r"));
	}

	/**
	 * Counting the tick the host posts while loading, the reload shows on the 601st tick as a
	 * resync followed by fresh syncs, and the cache then holds red. The next 600 ticks print
	 * nothing.
	 */
	@Test
	public void ticksReloadAHandEditedFileEvery600Ticks() throws Throwable {
		start("ssp", "Alice");
		Files.write(friendsFile().toPath(), Arrays.asList(uuid("Alice") + ":" + texture("red")));
		assertEquals("", run("tick 599"));
		String out = run("tick 1");
		assertTrue(out, out.startsWith("[capes] PacketServerResync to Alice\nINFO capes Received Resync Signal From Server\n[capes] PacketServerFriendSync to Alice\n"));
		assertTrue(out.contains("PacketServerTextureURLSync to Alice"));
		assertEquals(Arrays.asList("red"), ModRegistries.getTextureNameList());
		assertEquals("", run("tick 600"));
	}

	/**
	 * The file exists before loading, so Alice's login sends the friend, name and texture syncs in
	 * that order. In ssp with two players, Bob logs in last.
	 */
	@Test
	public void aPlayerWhoLogsInGetsFriendsNamesAndTextures() throws Throwable {
		Files.createDirectories(friendsFile().getParentFile().toPath());
		Files.write(friendsFile().toPath(), Arrays.asList(uuid("Alice") + ":" + texture("red")));
		String out = start("smp", "Alice");
		assertTrue(out, out.endsWith("[capes] PacketServerFriendSync to Alice\n[capes] PacketServerPlayerSync to Alice\n[capes] PacketServerTextureURLSync to Alice\n"));
		assertEquals("Alice", LibRegistry.getPlayerName(uuid("Alice")));
		assertTrue("a world opened to LAN syncs its players too", start("ssp", "Alice", "Bob").endsWith("[capes] PacketServerTextureURLSync to Bob\n"));
	}

	/**
	 * The host's channel runs the client handler before sendToAll returns, so the registries can
	 * be checked at once. A resync empties friends and textures and sets the refresh flag.
	 */
	@Test
	public void syncMessagesCrossTheChannelAndUpdateTheClient() throws Throwable {
		start("ssp", "Alice");
		String red = texture("red");
		PacketHandler.INSTANCE.sendToAll(new PacketServerFriendSync(Collections.singletonMap(uuid("Bob"), red)));
		PacketHandler.INSTANCE.sendToAll(new PacketServerPlayerSync(Collections.singletonMap(uuid("Bob"), "Bob")));
		PacketHandler.INSTANCE.sendToAll(new PacketServerTextureURLSync(Arrays.asList(red, "not a url")));
		assertEquals(Collections.singletonMap(uuid("Bob"), red), ModRegistries.getFriendsRegistry());
		assertEquals("Bob", LibRegistry.getPlayerName(uuid("Bob")));
		assertEquals(Arrays.asList(red), ModRegistries.getTextureCache());
		PacketHandler.INSTANCE.sendToAll(new PacketServerResync());
		assertTrue(ModRegistries.getFriendsRegistry().isEmpty() && ModRegistries.getTextureCache().isEmpty());
		assertTrue(ClientUtils.doRefresh());
	}

	/**
	 * Deleting the cached copy and rendering again does not bring it back. Changing the file to
	 * blue before the reload tick sets the refresh flag; the next render shows blue and clears the
	 * flag.
	 */
	@Test
	public void renderDownloadsTheFriendsTextureOnceAndDropsItWithTheFriend() throws Throwable {
		start("ssp", "Alice");
		String red = texture("red");
		run("/cape set " + red);
		assertEquals("Alice's cape: capesexternalpack:red.png, served by capesexternalpack, 3 bytes\n", run("render"));
		File cached = new File(dir.getRoot(), "config/CustomFriendsCapes/textures/red.png");
		assertTrue(cached.delete());
		run("render");
		assertFalse("downloaded once", cached.exists());
		run("/cape remove");
		assertEquals("Alice's cape: null\n", run("render"));
		run("/cape set " + red, "render", "tick 599");
		Files.write(friendsFile().toPath(), Arrays.asList(uuid("Alice") + ":" + texture("blue")));
		run("tick 1");
		assertTrue(ClientUtils.doRefresh());
		assertTrue(run("render").startsWith("Alice's cape: capesexternalpack:blue.png, served"));
		assertFalse(ClientUtils.doRefresh());
	}

	/**
	 * With no names, the mod loads with no players. The pack reads a file written straight into
	 * the textures folder and answers false and null for a missing one.
	 */
	@Test
	public void theResourcePackServesTheTexturesFolder() throws Throwable {
		start("ssp");
		IResourcePack pack = Minecraft.RESOURCE_PACKS.get(0);
		Files.write(new File(ModConfig.getTexturePath(), "red.png").toPath(), "red".getBytes(StandardCharsets.UTF_8));
		ResourceLocation red = new ResourceLocation("capesexternalpack", "red.png");
		assertEquals(Collections.singleton("capesexternalpack"), pack.func_110587_b());
		assertTrue(pack.func_110589_b(red));
		assertEquals("red", IOUtils.toString(pack.func_110590_a(red), StandardCharsets.UTF_8));
		ResourceLocation blue = new ResourceLocation("capesexternalpack", "blue.png");
		assertFalse(pack.func_110589_b(blue));
		assertNull(pack.func_110590_a(blue));
	}

	/**
	 * All three replies go to Bob alone.
	 */
	@Test
	public void aFriendRequestIsAnsweredToItsSenderAlone() throws Throwable {
		start("smp", "Alice", "Bob");
		assertEquals("[capes] PacketClientFriendRequest from Bob to the server\n[capes] PacketServerFriendSync to Bob\n[capes] PacketServerPlayerSync to Bob\n[capes] PacketServerTextureURLSync to Bob\n", run("send Bob: PacketClientFriendRequest"));
	}

	/**
	 * The send command stamps each message with the sender's UUID, so Bob's messages change Bob's
	 * entry; the update to an unreachable URL is ignored, leaving blue.
	 */
	@Test
	public void clientMessagesAddUpdateAndRemoveAFriend() throws Throwable {
		start("smp", "Alice", "Bob");
		String red = texture("red");
		String blue = texture("blue");
		assertTrue(run("send Bob: PacketClientAddFriend " + red).contains("PacketServerFriendSync to Alice"));
		assertEquals(Arrays.asList(uuid("Bob") + ":" + red), friends());
		assertEquals("Bob", LibRegistry.getPlayerName(uuid("Bob")));
		run("send Bob: PacketClientUpdateFriend " + blue, "send Bob: PacketClientUpdateFriend file:/nowhere.png");
		assertEquals(Arrays.asList(uuid("Bob") + ":" + blue), friends());
		assertEquals(blue, ModRegistries.getTextureForPlayer(uuid("Bob")));
		run("send Bob: PacketClientRemoveFriend");
		assertEquals(Collections.emptyList(), friends());
		assertFalse(ModRegistries.isFriend(uuid("Bob")));
	}

	/**
	 * The line without a colon, the unreachable Bob URL and the indented Carol line give no entry.
	 */
	@Test
	public void theFriendsFileKeepsValidLinesAndLosesOnlyTheRemovedUUID() throws Throwable {
		start("ssp");
		String red = texture("red");
		UUID alice = uuid("Alice");
		Files.write(friendsFile().toPath(), Arrays.asList(alice + ":" + texture("blue"), "no colon", alice.toString().toUpperCase() + ":" + red, uuid("Bob") + ":file:/nowhere.png", "  " + uuid("Carol") + ":" + red, alice + ":" + red));
		assertEquals("a later line wins; the URL keeps its colons", Collections.singletonMap(alice, red), FriendsUtils.cacheFriends());
		// Carol's indented line is still removed, so 6 lines become 5.
		ModConfig.removeFriendFromFile(uuid("Carol"));
		assertEquals(6 - 1, friends().size());
		// Removal matches the lower-case UUID text: both such Alice lines go, while the upper-case
		// copy and the unparsed lines stay.
		ModConfig.removeFriendFromFile(alice);
		assertEquals(Arrays.asList("no colon", alice.toString().toUpperCase() + ":" + red, uuid("Bob") + ":file:/nowhere.png"), friends());
	}
}
