/*
 * Serves client-side resources straight from the texture folder. register passes the pack to
 * MCPrivateUtils.addResourcePack. Each lookup resolves the location's func_110623_a path against
 * ModConfig.getTexturePath(), so ModConfig.init must have run. The pack reports a single
 * lower-cased domain, RESOURCE_PACK_NAME, which matches the locations built by
 * ClientUtils.getAsResource. Metadata and the pack image both return null.
 */
package p455w0rd.capes.init;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import p455w0rdslib.util.MCPrivateUtils;

@SideOnly(Side.CLIENT)
public class ModResourcePack implements IResourcePack {

	public ModResourcePack() {
	}

	public void register() {
		MCPrivateUtils.addResourcePack(this);
	}

	@Override
	public InputStream func_110590_a(ResourceLocation location) throws IOException {
		// The file is opened only when func_110589_b finds it; otherwise this returns null.
		return func_110589_b(location) ? new FileInputStream(new File(ModConfig.getTexturePath(), location.func_110623_a())) : null;
	}

	@Override
	public boolean func_110589_b(ResourceLocation location) {
		return new File(ModConfig.getTexturePath(), location.func_110623_a()).exists();
	}

	@Override
	public Set<String> func_110587_b() {
		// Lower-casing keeps the domain equal to the pack name even if the constant changes case.
		return ImmutableSet.of(ModGlobals.RESOURCE_PACK_NAME.toLowerCase());
	}

	@Override
	public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String sectionName) throws IOException {
		return null;
	}

	@Override
	public BufferedImage func_110586_a() throws IOException {
		return null;
	}

	@Override
	public String func_130077_b() {
		return ModGlobals.RESOURCE_PACK_NAME;
	}
}
