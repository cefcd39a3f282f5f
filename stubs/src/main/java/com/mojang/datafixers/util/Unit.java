// Stand-in for DataFixerUpper's Unit, as Minecraft uses it.
package com.mojang.datafixers.util;

public enum Unit {
	INSTANCE
}
