// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (stubs/, not Mojang's code): prints what it is asked to draw,
// where the matrix stack's top moves it and where the model's up axis points.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_898 {
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        Matrix4f top = matrices.top();
        Vector3f offset = top.getTranslation(new Vector3f()).add((float) x, (float) y, (float) z);
        Vector3f up = top.transformDirection(new Vector3f(0.0F, 1.0F, 0.0F));
        class_2960 skin = entity instanceof class_742 player ? player.method_52814().comp_1626() : null;
        System.out.println("[draw] " + entity.method_5477().getString() + " skin=" + skin + " at " + entity.method_19538()
                + " offset=" + format(offset) + " up=" + format(up));
    }

    private static String format(Vector3f vector) {
        return "(" + round(vector.x) + ", " + round(vector.y) + ", " + round(vector.z) + ")";
    }

    private static double round(float value) {
        return Math.round(value * 1000.0) / 1000.0 + 0.0;
    }
}
