/*
 * Registers MiningBoxScreen for the mod's mining box menu type through reflection. It looks up
 * MenuScreens' nested ScreenConstructor interface by name, implements it with a dynamic proxy,
 * then calls MenuScreens.register after making it accessible. Any reflective failure is rethrown
 * as an IllegalStateException carrying the cause.
 */
package no.tellanor.simplifiedbuilding.client;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;
import no.tellanor.simplifiedbuilding.inventory.MiningBoxMenu;

final class MiningBoxScreenRegistration {
    private MiningBoxScreenRegistration() {
    }

    static void register() {
        try {
            Class<?> constructorClass = Class.forName("net.minecraft.client.gui.screens.MenuScreens$ScreenConstructor");
            Object constructor = Proxy.newProxyInstance(
                    constructorClass.getClassLoader(),
                    new Class<?>[]{ constructorClass },
                    (proxy, method, args) -> {
                        // The proxy dispatches on method name alone; "create" builds the screen
                        // from the menu, inventory and title it is handed.
                        if (method.getName().equals("create")) {
                            return new MiningBoxScreen((MiningBoxMenu) args[0], (Inventory) args[1], (Component) args[2]);
                        }
                        // "fromPacket" builds a fresh client-side MiningBoxMenu for the given
                        // container id, installs it as the player's open container and shows the
                        // screen itself. The second argument is not used.
                        if (method.getName().equals("fromPacket")) {
                            Component title = (Component) args[0];
                            Minecraft minecraft = (Minecraft) args[2];
                            int containerId = (Integer) args[3];
                            MiningBoxMenu menu = new MiningBoxMenu(containerId, minecraft.player.getInventory());
                            minecraft.player.containerMenu = menu;
                            minecraft.setScreenAndShow(new MiningBoxScreen(menu, minecraft.player.getInventory(), title));
                        }
                        // Every call, fromPacket included, returns null to its caller.
                        return null;
                    }
            );
            // Looked up by the exact (MenuType, ScreenConstructor) parameter types. setAccessible
            // allows the call even if the method is not public, and the null receiver makes it a
            // static call.
            Method register = MenuScreens.class.getDeclaredMethod("register", MenuType.class, constructorClass);
            register.setAccessible(true);
            register.invoke(null, TellaNorSimplifiedBuilding.MINING_BOX_MENU, constructor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register Mining Box screen", e);
        }
    }
}
