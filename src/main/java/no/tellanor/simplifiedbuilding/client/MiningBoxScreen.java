/*
 * Screen for the Mining Box menu, sized 176 x 276 with the player-inventory label at y 182. It
 * paints its own background from filled rectangles: after the default background it draws a grey
 * panel with a dark outline, then an 18 x 18 frame behind every slot of the menu.
 */
package no.tellanor.simplifiedbuilding.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import no.tellanor.simplifiedbuilding.inventory.MiningBoxMenu;

public final class MiningBoxScreen extends AbstractContainerScreen<MiningBoxMenu> {
    public MiningBoxScreen(MiningBoxMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 276);
        this.inventoryLabelY = 182;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int left = this.leftPos;
        int top = this.topPos;
        graphics.fill(left, top, left + this.imageWidth, top + this.imageHeight, 0xFFC6C6C6);
        graphics.outline(left, top, this.imageWidth, this.imageHeight, 0xFF303030);

        for (Slot slot : this.menu.slots) {
            // Slot coordinates mark the 16 x 16 item area, so stepping back one pixel and filling
            // 18 wide leaves a one-pixel dark border around a lighter inset.
            int x = left + slot.x - 1;
            int y = top + slot.y - 1;
            graphics.fill(x, y, x + 18, y + 18, 0xFF373737);
            graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
        }
    }
}
