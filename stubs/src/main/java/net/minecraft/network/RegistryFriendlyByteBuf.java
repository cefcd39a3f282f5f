// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
	private byte[] bytes = new byte[32];
	private int writerIndex;
	private int readerIndex;

	private void put(int value) {
		if (this.writerIndex == this.bytes.length) {
			this.bytes = Arrays.copyOf(this.bytes, this.bytes.length * 2);
		}
		this.bytes[this.writerIndex++] = (byte) value;
	}

	private int get() {
		return this.bytes[this.readerIndex++] & 0xFF;
	}

	public void writeBoolean(boolean value) {
		put(value ? 1 : 0);
	}

	public boolean readBoolean() {
		return get() != 0;
	}

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			put(value & 0x7F | 0x80);
			value >>>= 7;
		}
		put(value);
	}

	public int readVarInt() {
		int value = 0;
		// This reads with no five-byte limit, while Minecraft throws on longer varints.
		int shift = 0;
		int next;
		do {
			next = get();
			value |= (next & 0x7F) << shift;
			shift += 7;
		} while ((next & 0x80) != 0);
		return value;
	}

	/**
	 * This writes three varints, while Minecraft writes one packed long from asLong.
	 */
	public void writeBlockPos(BlockPos pos) {
		writeVarInt(pos.getX());
		writeVarInt(pos.getY());
		writeVarInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readVarInt(), readVarInt(), readVarInt());
	}
}
