/*
 * Keeps capes in line with the friend registry in three places. Before a player renders on the
 * client, the cape is cleared for non-friends whose texture changed, and fetched again for friends
 * when it is missing, stale or a refresh is pending. The server tick rebuilds the friends cache on
 * a fixed cycle driven by the shared static counter. Login sends the friend info to the joining
 * player.
 */
package p455w0rd.capes.handler;

import java.util.concurrent.ExecutionException;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import p455w0rd.capes.init.ModRegistries;
import p455w0rd.capes.util.ClientUtils;
import p455w0rd.capes.util.FriendsUtils;
import p455w0rd.capes.util.ServerUtils;

import p455w0rdslib.util.PlayerTextureUtils;
import p455w0rdslib.util.PlayerUUIDUtils;

public class EventsHandler {

	/**
	 * Runs from 0 to 599 and wraps back to 0; a value of 0 or below triggers the cache update.
	 */
	public static int ticksSinceRefresh = 0;

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void renderPlayer(final RenderPlayerEvent.Pre event) {
		final AbstractClientPlayer player = (AbstractClientPlayer) event.getEntityPlayer();

		// A non-friend's cape is cleared only when ClientUtils reports a texture change.
		if (!FriendsUtils.isFriend(player)) {
			if (ClientUtils.hasCapeTextureChanged(player)) {
				// Player is no longer a friend
				PlayerTextureUtils.setCape(player, null);
			}
			return;
		}
		if (!PlayerTextureUtils.hasCape(player) || ClientUtils.doRefresh() || ClientUtils.hasCapeTextureChanged(player)) {
			try {
				// The UUID is looked up from the player's name, not read from the entity. If the
				// lookup fails, the cape stays as it was.
				final ResourceLocation location = ClientUtils.getAsResource(ModRegistries.getTextureForPlayer(PlayerUUIDUtils.getPlayerUUID(player.func_70005_c_())));
				PlayerTextureUtils.setCape(player, location);
			} catch (InterruptedException | ExecutionException e) {
			}
			// Only the first friend rendered while the flag is set clears it, so later renders in
			// the same pass see no refresh.
			if (ClientUtils.doRefresh()) {
				ClientUtils.setRefresh(false);
			}
		}
	}

	@SubscribeEvent
	public void onTick(final TickEvent.ServerTickEvent e) {
		// Refreshes the cache on the first tick and then once every 600 ticks (30 s at 20
		// ticks/s). Setting ticksSinceRefresh to 0 forces a refresh on the next tick.
		if (ticksSinceRefresh <= 0) {
			ServerUtils.updateFriendsCache();
		}
		ticksSinceRefresh++;
		if (ticksSinceRefresh >= 600) {
			ticksSinceRefresh = 0;
		}
	}

	@SubscribeEvent
	public void onServerLogin(final PlayerEvent.PlayerLoggedInEvent e) {
		// Only server-side player entities get the friend data sent.
		if (e.player instanceof EntityPlayerMP) {
			ServerUtils.syncFriendsInfoToClient((EntityPlayerMP) e.player);
		}
	}
}
