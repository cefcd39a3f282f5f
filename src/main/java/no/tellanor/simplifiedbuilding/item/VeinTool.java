/*
 * Lets an item report its own vein limit, as VeinPaxelItem does with its constructor value.
 */
package no.tellanor.simplifiedbuilding.item;

public interface VeinTool {
	int veinLimit();
}
