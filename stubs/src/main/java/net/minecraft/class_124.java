// Stand-in for Minecraft 1.21.1's Formatting (stubs/, not Mojang's code): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"),
    field_1060("green"),
    field_1061("red"),
    field_1065("gold"),
    field_1068("white"),
    field_1075("aqua"),
    field_1078("blue"),
    field_1080("gray");

    public final String colorName;

    class_124(String colorName) {
        this.colorName = colorName;
    }
}
