// Stand-in for Minecraft 1.21.1's SpecialCraftingRecipe (intermediary class_1852).
package net.minecraft;

public abstract class class_1852 implements class_1860<Object> {
}
