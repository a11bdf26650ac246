// Stand-in for Minecraft 1.21.1's TrackedDataHandlerRegistry (stubs/, not Mojang's code).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() {
    };
    public static final class_2941<String> field_13326 = new class_2941<>() {
    };
}
