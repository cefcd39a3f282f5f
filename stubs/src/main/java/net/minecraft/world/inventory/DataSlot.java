// Stand-in for Minecraft's DataSlot: one int a menu shows.
package net.minecraft.world.inventory;

public final class DataSlot {
	private int value;

	public static DataSlot standalone() {
		return new DataSlot();
	}

	public int get() {
		return this.value;
	}

	public void set(int value) {
		this.value = value;
	}
}
