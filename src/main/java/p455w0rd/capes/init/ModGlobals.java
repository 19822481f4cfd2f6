package p455w0rd.capes.init;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Constants shared across the mod. The thread pool has no core threads and an unbounded queue, so
 * tasks run on a single worker, the maximum of two is never reached, and the worker exits after a
 * minute idle.
 */
public class ModGlobals {
	/** The unique mod identifier */
	public static final String MODID = "capes";
	public static final String VERSION = "1.0.1";
	public static final String NAME = "ExampleDev's Custom Friends Capes";
	public static final String SERVER_PROXY = "p455w0rd.capes.proxy.CommonProxy";
	public static final String CLIENT_PROXY = "p455w0rd.capes.proxy.ClientProxy";
	public static final String DEPENDENCIES = "required-after:p455w0rdslib@[1.0.5,)";
	public static final String CONFIG_DIR = "CustomFriendsCapes";
	public static final String CONFIG_FILE = "config.cfg";
	public static final String FRIENDS_LIST_FILE = "friends.txt";
	/**
	 * ModResourcePack reports this lowercased as its resource domain, and cape ResourceLocations
	 * use it as their namespace.
	 */
	public static final String RESOURCE_PACK_NAME = "capesexternalpack";

	// This is the one thread pool we use to perform any tasks we need an ExecutorService with
	public static final ExecutorService THREAD_POOL = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());

}
