/*
 * Handles the cape command, aliased "capes", which lets a player list friends and loaded textures,
 * set a cape texture or remove one. Multiplayer allows extra forms that target another player by
 * name and a friend list; single player only acts on the sender. Each change is written to both
 * ModRegistries and the ModConfig file, then pushed to every client through ServerUtils. The last
 * method builds tab completions from the same registries and the same multiplayer check.
 */
package p455w0rd.capes.command;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.lang3.ArrayUtils;

import p455w0rd.capes.init.ModConfig;
import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.util.ClientUtils;
import p455w0rd.capes.util.FriendsUtils;
import p455w0rd.capes.util.LogUtils;
import p455w0rd.capes.util.ServerUtils;

import p455w0rdslib.LibRegistry;
import p455w0rdslib.util.MCUtils;
import p455w0rdslib.util.PlayerUUIDUtils;

public class CommandCape extends CommandBase {

	public CommandCape() {
	}

	@Override
	public String func_71517_b() {
		return "cape";
	}

	@Override
	public List<String> func_71514_a() {
		return Arrays.asList("capes");
	}

	@Override
	public int func_82362_a() {
		// Level 4 is the level that func_184882_a passes to the sender's permission check;
		// single-player worlds that pass the world-info check skip it.
		return 4;
	}

	private String[] getAllPlayers() {
		// Friends come first, then non-friends, so completions list registered players ahead of
		// the rest.
		return ArrayUtils.addAll(ModRegistries.getFriendsNames(), ModRegistries.getNonFriendsNames());
	}

	private boolean isValidTexture(final String texture) {
		// A texture passes if FriendsUtils accepts it as a URL or if it is one of the registered
		// texture names; the set branch then turns names into URLs.
		return texture != "" ? FriendsUtils.isValidURL(texture) || ModRegistries.getTextureNameList().contains(texture) : false;
	}

	@Override
	public boolean func_184882_a(final MinecraftServer server, final ICommandSender sender) {
		return
		// Single player world with commands allowed, or the sender has the required permission level
		MCUtils.isSSP(server) && DimensionManager.getWorlds()[0].func_72912_H().func_76086_u() || sender.func_70003_b(func_82362_a(), func_71517_b());
	}

	@Override
	public String func_71518_a(final ICommandSender sender) {
		// The usage key depends on whether the running server is multiplayer, so the help shown
		// matches the forms that execute accepts there.
		return MCUtils.isSMP(FMLCommonHandler.instance().getMinecraftServerInstance()) ? "commands.cape.usage.smp" : "commands.cape.usage.ssp";
	}

	@Override
	public void func_184881_a(final MinecraftServer server, final ICommandSender sender, final String[] args) throws WrongUsageException {
		// A non-player sender gets neither output nor a usage error.
		if (!(sender instanceof EntityPlayerMP)) {
			return;
		}
		final EntityPlayerMP player = (EntityPlayerMP) sender;

		// Usage Checker
		if (args.length >= 1 && args.length <= 3) {
			// Option to List All Friends (only in an smp world)
			if (args[0].equals("list") && args.length == 1 && MCUtils.isSMP(server)) {
				// Only multiplayer reaches this; in single player "list" falls through to the
				// usage error.
				if (ModRegistries.getFriendsRegistry().isEmpty()) {
					player.func_145747_a(new TextComponentString(TextFormatting.AQUA + I18n.func_74838_a("commands.cape.list.empty")));
				} else {
					player.func_145747_a(new TextComponentString(TextFormatting.AQUA + I18n.func_74838_a("commands.cape.list.header")));
					player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "" + TextFormatting.BOLD + "========================================"));
					for (final UUID uuid : ModRegistries.getFriendsRegistry().keySet()) {
						// Each friend UUID is shown by its name from LibRegistry, with the stored
						// texture path cut down to its file name.
						final String msg = LibRegistry.getPlayerName(uuid) + " -- " + ClientUtils.stripFileNameFromTexturePath(ModRegistries.getTextureForPlayer(uuid));
						player.func_145747_a(new TextComponentString(TextFormatting.AQUA + msg));
					}
				}
				return;
			}
			// Option to List All Loaded Textures
			if (args[0].equals("texturelist") && args.length == 1) {
				if (ModRegistries.getTextureNameList().isEmpty()) {
					player.func_145747_a(new TextComponentString(TextFormatting.AQUA + I18n.func_74838_a("commands.cape.texturelist.empty")));
				} else {
					player.func_145747_a(new TextComponentString(TextFormatting.AQUA + I18n.func_74838_a("commands.cape.texturelist.header")));
					player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "" + TextFormatting.BOLD + "========================================"));
					for (final String textureName : ModRegistries.getTextureNameList()) {
						player.func_145747_a(new TextComponentString(TextFormatting.AQUA + textureName));
					}
				}
				return;
			}
			// Option to Remove Friend
			if (args[0].equals("remove")) {
				// The sender is the default target; it changes only when multiplayer, exactly two
				// arguments and args[1] matching a registered friend name all hold, otherwise the
				// sender's own entry is removed.
				String name = sender.func_70005_c_();
				String msg = "Removed cape";
				// Option to remove another friend from the list
				if (args.length == 2 && MCUtils.isSMP(server)) {
					if (Arrays.asList(ModRegistries.getFriendsNames()).contains(args[1])) {
						name = args[1];
						msg = "Removed " + name + " from friends registry";
					}
				}
				// The file is updated before the registry, and clients are synced last so they
				// receive the state after removal. If the UUID lookup throws, nothing is removed
				// and control ends at the usage error.
				try {
					final UUID uuid = PlayerUUIDUtils.getPlayerUUID(name);
					ModConfig.removeFriendFromFile(uuid);
					ModRegistries.removeFriend(uuid);
					ServerUtils.syncFriendsToAllClients();
					LogUtils.info(msg);
					return;
				} catch (InterruptedException | ExecutionException e) {
				}
			}
			// Option to Set Friend's Cape
			if (args[0].equals("set") && args.length >= 2) {
				try {
					// With two arguments, or in single player, args[1] is the texture and the
					// sender is the target. Three arguments in multiplayer shift this, so "set
					// Steve red" gives playerName Steve and texture red.
					String texture = args[1];
					String playerName = sender.func_70005_c_();
					UUID uuid = player.func_110124_au();
					if (args.length == 3 && MCUtils.isSMP(server)) {
						playerName = args[1];
						uuid = PlayerUUIDUtils.getPlayerUUID(playerName);
						texture = args[2];
					}
					// An invalid texture still reaches the return below, so it changes nothing and
					// shows no usage error.
					if (isValidTexture(texture)) {
						if (!FriendsUtils.isValidURL(texture)) {
							// Registered names are converted here, so the value stored in the
							// registry and file by this branch is a URL.
							texture = ModRegistries.textureToURL(texture);
						}
						// An existing entry is removed from memory and file before the new texture
						// is registered and written.
						if (ModRegistries.isFriend(uuid)) {
							ModRegistries.removeFriend(uuid);
							ModConfig.removeFriendFromFile(uuid);
						}
						ModRegistries.registerFriend(uuid, texture);
						ModRegistries.cacheTextureURL(texture);
						ModRegistries.registerName(uuid, playerName);
						ModConfig.addFriendToFile(uuid, texture);
						ServerUtils.syncFriendsToAllClients();
					}
					return;
				} catch (InterruptedException | ExecutionException e) {
				}
			}
		}
		// Reached when the argument count is outside 1 to 3, when no branch matches, or when a
		// UUID lookup throws.
		throw MCUtils.isSMP(server) ? new WrongUsageException("commands.cape.usage.smp") : new WrongUsageException("commands.cape.usage.ssp");
	}

	@Override
	public List<String> func_184883_a(final MinecraftServer server, final ICommandSender sender, final String[] args, @Nullable final BlockPos pos) {
		switch (args.length) {
			case 1:
				String[] options;
				// With no friends registered, only "set" is offered. In single player the options
				// depend on whether the sender is a friend and whether the texture cache is empty,
				// so a non-friend with cached textures gets "set" and "texturelist".
				if (ModRegistries.getFriendsNames().length > 0) {
					if (MCUtils.isSMP(server)) {
						options = new String[] { "list", "remove", "set", "texturelist" };
					} else {
						// The sender is cast to EntityPlayer without a check.
						if (ModRegistries.isFriend(((EntityPlayer) sender).func_110124_au())) {
							if (ModRegistries.getTextureCache().isEmpty()) {
								options = new String[] { "remove", "set" };
							} else {
								options = new String[] { "remove", "set", "texturelist" };
							}
						} else {
							if (ModRegistries.getTextureCache().isEmpty()) {
								options = new String[] { "set" };
							} else {
								options = new String[] { "set", "texturelist" };
							}
						}
					}
				} else {
					options = new String[] { "set" };
				}
				return func_71530_a(args, options);
			case 2:
				if (args[0].equals("remove") && MCUtils.isSMP(server)) {
					if (ModRegistries.getFriendsNames().length > 0) {
						return func_71530_a(args, ModRegistries.getFriendsNames());
					}
				} else if (args[0].equals("set")) {
					// In multiplayer the second argument of set is a player name; in single player
					// it is the texture name itself.
					if (MCUtils.isSMP(server)) {
						return func_71530_a(args, getAllPlayers());
					} else if (ModRegistries.getTextureNameList().size() > 0) {
						return func_71530_a(args, ModRegistries.getTextureNameList().toArray(new String[ModRegistries.getTextureNameList().size()]));
					}
				}
			case 3:
				if (args[0].equals("set")) {
					if (MCUtils.isSMP(server)) {
						// Texture names are offered for the third argument only when at least one
						// non-friend name is registered.
						if (ModRegistries.getNonFriendsNames().length > 0) {
							if (ModRegistries.getTextureNameList().size() > 0) {
								return func_71530_a(args, ModRegistries.getTextureNameList().toArray(new String[ModRegistries.getTextureNameList().size()]));
							}
						}
					}
				}
		}
		// Null is returned when no case above produced suggestions.
		return null;
	}

}
