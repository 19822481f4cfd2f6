package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Stand-in for Forge's event bus: post calls each registered @SubscribeEvent method that takes the
 * event, less a @SideOnly(SERVER) one on a game client, which Forge strips there. The host's bus of
 * mod life-cycle events calls @Mod.EventHandler methods instead.
 */
public class EventBus {
	private final List<Object> listeners = new ArrayList<Object>();
	private final Class<? extends Annotation> mark;

	public EventBus() {
		this(SubscribeEvent.class);
	}

	public EventBus(Class<? extends Annotation> mark) {
		this.mark = mark;
	}

	public void register(Object listener) {
		listeners.add(listener);
	}

	public void post(Object event) {
		for (Object listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(mark) && method.getParameterTypes()[0].isInstance(event) && !stripped(method)) {
					try {
						method.invoke(listener, event);
					}
					catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					}
					catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	private static boolean stripped(Method method) {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		return method.isAnnotationPresent(SideOnly.class) && method.getAnnotation(SideOnly.class).value() == Side.SERVER && !server.isDedicatedServer();
	}
}
