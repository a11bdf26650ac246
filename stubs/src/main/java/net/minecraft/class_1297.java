// Stand-in for Minecraft 1.21.1's Entity (stubs/, not Mojang's code): a thing in a world with a UUID, a place and tracked data.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    protected final class_2945 field_6011;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean noGravity;
    private boolean sneaking;
    private boolean removed;
    public float field_5982;
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    /** The entity's own data, as a save writes it. */
    public class_2487 writeCustomNbt() {
        class_2487 nbt = new class_2487();
        method_5652(nbt);
        return nbt;
    }

    /** Writes the entity as a save does. */
    public class_2487 writeNbt() {
        // Writes only UUID, position, rotation and NoGravity, as Java arrays, where the game's
        // entity save writes NBT lists and many more keys.
        class_2487 nbt = writeCustomNbt();
        nbt.method_25927("UUID", uuid);
        nbt.put("Pos", new double[] {x, y, z});
        nbt.put("Rotation", new float[] {yaw, pitch});
        nbt.put("NoGravity", noGravity);
        return nbt;
    }

    /** Reads what writeNbt wrote. */
    public void readNbt(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        double[] pos = (double[]) nbt.get("Pos");
        float[] rotation = (float[]) nbt.get("Rotation");
        method_5808(pos[0], pos[1], pos[2], rotation[0], rotation[1]);
        noGravity = (Boolean) nbt.get("NoGravity");
        method_5749(nbt);
    }

    /**
     * Empty in this stub, unlike the game's entity tick, which runs the base tick for fire, air
     * and portals.
     */
    public void method_5773() {
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public UUID method_5667() {
        return uuid;
    }

    protected void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Always a literal of the type's string in this stub, where the game gives the custom name or
     * the type's translated name.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(type.toString());
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double heightScale) {
        return y + type.height * heightScale;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_238 method_5829() {
        return new class_238(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5636(float bodyYaw) {
    }

    public void method_5847(float headYaw) {
    }

    /** Nothing moves by its velocity in the stand-in. */
    public void method_18800(double x, double y, double z) {
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        world.removeEntity(this);
    }

    public boolean method_7325() {
        return false;
    }

    /**
     * Always false in this stub, where the game reads the invisible flag from tracked data.
     */
    public boolean method_5767() {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5863() {
        return false;
    }
}
