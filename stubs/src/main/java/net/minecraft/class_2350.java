// Stand-in for Minecraft 1.21.1's Direction (stubs/, not Mojang's code): the six faces and where they point.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0),
    field_11036(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** up, down, north, south, west or east. */
    public static class_2350 byName(String name) {
        return name.equals("up") ? field_11036 : valueOf(name.toUpperCase());
    }
}
