// Stand-in host: Java agent that applies the mod's Mixin configs with SpongePowered Mixin.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
	private static final String[] SKIPPED = {"java.", "jdk.", "sun.", "com.sun.", "org.objectweb.asm.", "org.spongepowered.", "standin."};

	public static void premain(String args, Instrumentation inst) {
		try {
			start(inst);
		} catch (Throwable t) {
			fail("starting Mixin", t);
		}
	}

	private static void start(Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		for (JsonObject mod : readMods()) {
			if (mod.has("mixins")) {
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					// Only string entries are read here; Fabric Loader also accepts objects with a
					// config and an environment, and applies such a config only on the side it
					// names.
					Mixins.addConfiguration(config.getAsString());
				}
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = AgentMixinService.transformerFactory.createTransformer();
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || className == null) {
					return null;
				}
				String name = className.replace('/', '.');
				for (String prefix : SKIPPED) {
					if (name.startsWith(prefix)) {
						return null;
					}
				}
				try {
					byte[] result = transformer.transformClassBytes(name, name, bytes);
					return result == bytes ? null : result;
				} catch (Throwable t) {
					fail("applying mixins to " + name, t);
					return null;
				}
			}
		});
	}

	static List<JsonObject> readMods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		// Every fabric.mod.json on the system class path counts as a mod, with no dependency
		// checks or nested jars, unlike Fabric Loader.
		Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
		while (urls.hasMoreElements()) {
			try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		return mods;
	}

	private static void fail(String what, Throwable t) {
		System.err.println("Stand-in: " + what + " failed, stopping.");
		t.printStackTrace();
		System.err.flush();
		Runtime.getRuntime().halt(1);
	}
}
